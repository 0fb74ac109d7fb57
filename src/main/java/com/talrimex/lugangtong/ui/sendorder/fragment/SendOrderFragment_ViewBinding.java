/*
 * Binds SendOrderFragment's views from a layout root into the fragment's fields and routes taps on
 * its clickable views to the fragment's single onClick. The constructor performs every lookup and
 * attaches every listener at once. It keeps each clickable view in a private field so that unbind
 * can later clear the fragment's fields and detach those listeners. After one unbind the instance
 * cannot be used again.
 */
package com.talrimex.lugangtong.ui.sendorder.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class SendOrderFragment_ViewBinding implements Unbinder {
  private SendOrderFragment target;

  /**
   * Each clickable view is held here so unbind can remove the listener set on it; these fields
   * stay null until the constructor runs.
   */
  private View btFadanView;

  private View rlAddDriverView;

  private View rlChooseWtfView;

  private View rlChooseKhmcView;

  private View rlChooseBoxView;

  private View rlChooseCompanyView;

  private View rlChooseHuoyuanView;

  public SendOrderFragment_ViewBinding(final SendOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the member in that error.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvWtf = Utils.findRequiredViewAsType(source, R.id.tv_wtf, "field 'tvWtf'", TextView.class);
    target.tvKhmc = Utils.findRequiredViewAsType(source, R.id.tv_khmc, "field 'tvKhmc'", TextView.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.etYfdj = Utils.findRequiredViewAsType(source, R.id.et_yunfeidanjia, "field 'etYfdj'", EditText.class);
    target.etFdzl = Utils.findRequiredViewAsType(source, R.id.et_fadanzhongliang, "field 'etFdzl'", EditText.class);
    target.etBeiZhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeiZhu'", EditText.class);
    // Click targets are looked up as plain views first and cast afterwards, because the same view
    // also receives a listener.
    view = Utils.findRequiredView(source, R.id.bt_fadan, "field 'btFadan' and method 'onClick'");
    target.btFadan = Utils.castView(view, R.id.bt_fadan, "field 'btFadan'", Button.class);
    btFadanView = view;
    // Every listener is a DebouncingOnClickListener, which drops a click arriving while a previous
    // one is still pending. All of them call the same onClick, which must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_driver, "field 'rlAddDriver' and method 'onClick'");
    target.rlAddDriver = Utils.castView(view, R.id.rl_add_driver, "field 'rlAddDriver'", RelativeLayout.class);
    rlAddDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_wtf, "field 'rlwtf' and method 'onClick'");
    target.rlwtf = Utils.castView(view, R.id.rl_choose_wtf, "field 'rlwtf'", RelativeLayout.class);
    rlChooseWtfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_khmc, "field 'rlkhmc' and method 'onClick'");
    target.rlkhmc = Utils.castView(view, R.id.rl_choose_khmc, "field 'rlkhmc'", RelativeLayout.class);
    rlChooseKhmcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewWtf = Utils.findRequiredView(source, R.id.view_wtf_fengexian, "field 'viewWtf'");
    target.viewKhmc = Utils.findRequiredView(source, R.id.view_kehu_fengexian, "field 'viewKhmc'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.viewBox = Utils.findRequiredView(source, R.id.view_box, "field 'viewBox'");
    view = Utils.findRequiredView(source, R.id.rl_choose_box, "field 'rlBox' and method 'onClick'");
    target.rlBox = Utils.castView(view, R.id.rl_choose_box, "field 'rlBox'", RelativeLayout.class);
    rlChooseBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    // These two layouts have no fragment field and are bound only for clicks, so the private
    // fields here are the only references kept.
    view = Utils.findRequiredView(source, R.id.rl_choose_company, "method 'onClick'");
    rlChooseCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_huoyuan, "method 'onClick'");
    rlChooseHuoyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendOrderFragment target = this.target;
    // A second unbind fails here instead of reaching the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so the check above catches any repeated call.
    this.target = null;

    // Releases the fragment's references to its views; any later use of these fields throws a
    // NullPointerException.
    target.tvCompanyName = null;
    target.tvGoodsName = null;
    target.tvWtf = null;
    target.tvKhmc = null;
    target.tvBoxNum = null;
    target.etYfdj = null;
    target.etFdzl = null;
    target.etBeiZhu = null;
    target.btFadan = null;
    target.rlAddDriver = null;
    target.rlwtf = null;
    target.rlkhmc = null;
    target.viewWtf = null;
    target.viewKhmc = null;
    target.mRecycler = null;
    target.viewBox = null;
    target.rlBox = null;
    target.tvPriceUnit = null;

    // Removes the listeners from the saved views, since each anonymous listener holds the fragment
    // through target.
    btFadanView.setOnClickListener(null);
    btFadanView = null;
    rlAddDriverView.setOnClickListener(null);
    rlAddDriverView = null;
    rlChooseWtfView.setOnClickListener(null);
    rlChooseWtfView = null;
    rlChooseKhmcView.setOnClickListener(null);
    rlChooseKhmcView = null;
    rlChooseBoxView.setOnClickListener(null);
    rlChooseBoxView = null;
    rlChooseCompanyView.setOnClickListener(null);
    rlChooseCompanyView = null;
    rlChooseHuoyuanView.setOnClickListener(null);
    rlChooseHuoyuanView = null;
  }
}
