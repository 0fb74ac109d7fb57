/*
 * Binds the views of SendOrderActivity's layout to the activity's fields and sends clicks on ten
 * views to the activity's single onClick(View) method, then undoes both in unbind. The constructor
 * looks up each view by id under a root view, casts it to the field's type and stores it on the
 * activity. Every clickable view is also kept in a field of this object, so unbind can detach its
 * listener later. The layout must already be set when this object is built, and unbind may run
 * only once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class SendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is also how a second unbind
   * call is detected.
   */
  private SendOrderActivity target;

  /**
   * The clickable views are held here as well as on the activity, because three of them (company,
   * back, huoyuan) have no activity field and unbind still has to reach them.
   */
  private View viewTvSave;

  private View viewBtMakePlan;

  private View viewBtFadan;

  private View viewBtCreatTemplate;

  private View viewRlAddDriver;

  private View viewRlChooseWtf;

  private View viewRlChooseKhmc;

  private View viewRlChooseCompany;

  private View viewLlBack;

  private View viewRlChooseHuoyuan;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; setContentView must have run before this, or the required lookups fail.
   */
  public SendOrderActivity_ViewBinding(SendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendOrderActivity_ViewBinding(final SendOrderActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw an IllegalStateException that includes the quoted description
    // when the id is absent from the layout. Note that field tvDes receives the view with id
    // tv_back.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvDes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the field and the click listener; the description names both so
    // that a failure message points at each use.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvTemplate' and method 'onClick'");
    target.tvTemplate = Utils.castView(view, R.id.tv_save, "field 'tvTemplate'", TextView.class);
    viewTvSave = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClick, so the activity has to tell the sources
        // apart by v.getId().
        target.onClick(v);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvWtf = Utils.findRequiredViewAsType(source, R.id.tv_wtf, "field 'tvWtf'", TextView.class);
    target.tvKhmc = Utils.findRequiredViewAsType(source, R.id.tv_khmc, "field 'tvKhmc'", TextView.class);
    target.etYfdj = Utils.findRequiredViewAsType(source, R.id.et_yunfeidanjia, "field 'etYfdj'", EditText.class);
    target.etFdzl = Utils.findRequiredViewAsType(source, R.id.et_fadanzhongliang, "field 'etFdzl'", EditText.class);
    target.etBeiZhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeiZhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_make_plan, "field 'btPlan' and method 'onClick'");
    target.btPlan = Utils.castView(view, R.id.bt_make_plan, "field 'btPlan'", Button.class);
    viewBtMakePlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fadan, "field 'btFadan' and method 'onClick'");
    target.btFadan = Utils.castView(view, R.id.bt_fadan, "field 'btFadan'", Button.class);
    viewBtFadan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_creat_template, "field 'btTemplate' and method 'onClick'");
    target.btTemplate = Utils.castView(view, R.id.bt_creat_template, "field 'btTemplate'", Button.class);
    viewBtCreatTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_driver, "field 'rlAddDriver' and method 'onClick'");
    target.rlAddDriver = Utils.castView(view, R.id.rl_add_driver, "field 'rlAddDriver'", RelativeLayout.class);
    viewRlAddDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_wtf, "field 'rlwtf' and method 'onClick'");
    target.rlwtf = Utils.castView(view, R.id.rl_choose_wtf, "field 'rlwtf'", RelativeLayout.class);
    viewRlChooseWtf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_khmc, "field 'rlkhmc' and method 'onClick'");
    target.rlkhmc = Utils.castView(view, R.id.rl_choose_khmc, "field 'rlkhmc'", RelativeLayout.class);
    viewRlChooseKhmc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCreatTemplate = Utils.findRequiredViewAsType(source, R.id.ll_creat_template, "field 'llCreatTemplate'", LinearLayout.class);
    target.viewWtf = Utils.findRequiredView(source, R.id.view_wtf_fengexian, "field 'viewWtf'");
    target.viewKhmc = Utils.findRequiredView(source, R.id.view_kehu_fengexian, "field 'viewKhmc'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // This view is bound only for its click and has no activity field, so the reference kept in
    // viewRlChooseCompany is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_choose_company, "method 'onClick'");
    viewRlChooseCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_huoyuan, "method 'onClick'");
    viewRlChooseHuoyuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local variable so the fields can still be cleared after this.target
    // has been set to null.
    SendOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code that touches them after
    // unbind fails with a NullPointerException rather than working on detached views.
    target.tvDes = null;
    target.tvTitle = null;
    target.tvTemplate = null;
    target.tvCompanyName = null;
    target.tvGoodsName = null;
    target.tvWtf = null;
    target.tvKhmc = null;
    target.etYfdj = null;
    target.etFdzl = null;
    target.etBeiZhu = null;
    target.btPlan = null;
    target.btFadan = null;
    target.btTemplate = null;
    target.rlAddDriver = null;
    target.rlwtf = null;
    target.rlkhmc = null;
    target.llCreatTemplate = null;
    target.viewWtf = null;
    target.viewKhmc = null;
    target.mRecycler = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity, from the view; the field is then nulled so this object holds no views either.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewBtMakePlan.setOnClickListener(null);
    viewBtMakePlan = null;
    viewBtFadan.setOnClickListener(null);
    viewBtFadan = null;
    viewBtCreatTemplate.setOnClickListener(null);
    viewBtCreatTemplate = null;
    viewRlAddDriver.setOnClickListener(null);
    viewRlAddDriver = null;
    viewRlChooseWtf.setOnClickListener(null);
    viewRlChooseWtf = null;
    viewRlChooseKhmc.setOnClickListener(null);
    viewRlChooseKhmc = null;
    viewRlChooseCompany.setOnClickListener(null);
    viewRlChooseCompany = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlChooseHuoyuan.setOnClickListener(null);
    viewRlChooseHuoyuan = null;
  }
}
