/*
 * Connects an UpLoadContractActivity to its layout. The constructor looks up nine text views, four
 * image previews, four background containers and four delete icons by resource id and stores them
 * in the activity's fields. It then attaches click handlers to twelve views, and every handler
 * forwards to the activity's single onClick method. Views that get a handler are also kept in this
 * object's own fields, so unbind can later detach them. The constructor needs the layout to be in
 * place already, and unbind may run only once; after it runs, the activity's view fields are null.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class UpLoadContractActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private UpLoadContractActivity target;

  /**
   * These views had a click handler attached and are kept only so unbind can remove it; the four
   * change-contract views, back and commit have no matching field on the activity.
   */
  private View ivBgView;
  private View ivBg2View;
  private View ivDelHt1View;
  private View ivDelHt2View;
  private View ivDelHt3View;
  private View ivDelHt4View;
  private View llChangeContractView;
  private View llChangeContract2View;
  private View llChangeContract3View;
  private View llChangeContract4View;
  private View llBackView;
  private View btCommitView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the first required lookup fails.
   */
  public UpLoadContractActivity_ViewBinding(UpLoadContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field or method if the
   * id is absent from source. castView and the AsType variant throw if the view has a different
   * class. Binding therefore stops at the first bad view, and fields assigned before it stay
   * assigned.
   */
  public UpLoadContractActivity_ViewBinding(final UpLoadContractActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click handler, with or without an activity field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompany'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProject'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsource_name, "field 'tvGoodsName'", TextView.class);
    // Looked up once as a plain View and then cast, so the same instance is stored on the
    // activity, saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onClick'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    ivBgView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables clicking
    // on the main thread, so a quick double tap reaches onClick once. All handlers call the same
    // onClick, which must tell the views apart by v.getId().
    ivBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg2, "field 'ivBg2' and method 'onClick'");
    target.ivBg2 = Utils.castView(view, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    ivBg2View = view;
    ivBg2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The third and fourth previews and the four containers get fields but no click handler.
    target.ivBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg3, "field 'ivBg3'", ImageView.class);
    target.ivBg4 = Utils.findRequiredViewAsType(source, R.id.iv_bg4, "field 'ivBg4'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.rlBg2 = Utils.findRequiredViewAsType(source, R.id.rl_bg2, "field 'rlBg2'", RelativeLayout.class);
    target.rlBg3 = Utils.findRequiredViewAsType(source, R.id.rl_bg3, "field 'rlBg3'", RelativeLayout.class);
    target.rlBg4 = Utils.findRequiredViewAsType(source, R.id.rl_bg4, "field 'rlBg4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del_ht1, "field 'ivDelHt1' and method 'onClick'");
    target.ivDelHt1 = Utils.castView(view, R.id.iv_del_ht1, "field 'ivDelHt1'", ImageView.class);
    ivDelHt1View = view;
    ivDelHt1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_ht2, "field 'ivDelHt2' and method 'onClick'");
    target.ivDelHt2 = Utils.castView(view, R.id.iv_del_ht2, "field 'ivDelHt2'", ImageView.class);
    ivDelHt2View = view;
    ivDelHt2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_ht3, "field 'ivDelHt3' and method 'onClick'");
    target.ivDelHt3 = Utils.castView(view, R.id.iv_del_ht3, "field 'ivDelHt3'", ImageView.class);
    ivDelHt3View = view;
    ivDelHt3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_ht4, "field 'ivDelHt4' and method 'onClick'");
    target.ivDelHt4 = Utils.castView(view, R.id.iv_del_ht4, "field 'ivDelHt4'", ImageView.class);
    ivDelHt4View = view;
    ivDelHt4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These six views are bound for clicks only, and the description names only the method, which
    // is what the error message reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_change_contract, "method 'onClick'");
    llChangeContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_contract2, "method 'onClick'");
    llChangeContract2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_contract3, "method 'onClick'");
    llChangeContract3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_contract4, "method 'onClick'");
    llChangeContract4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so a second call finds null and
    // throws instead of nulling everything again.
    UpLoadContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvOrderNo = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvCarNo = null;
    target.tvCompany = null;
    target.tvProject = null;
    target.tvGoodsName = null;
    target.ivBg = null;
    target.ivBg2 = null;
    target.ivBg3 = null;
    target.ivBg4 = null;
    target.rlBg = null;
    target.rlBg2 = null;
    target.rlBg3 = null;
    target.rlBg4 = null;
    target.ivDelHt1 = null;
    target.ivDelHt2 = null;
    target.ivDelHt3 = null;
    target.ivDelHt4 = null;

    // The anonymous listeners hold the final target, so removing them stops the views from keeping
    // the activity reachable.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    ivBg2View.setOnClickListener(null);
    ivBg2View = null;
    ivDelHt1View.setOnClickListener(null);
    ivDelHt1View = null;
    ivDelHt2View.setOnClickListener(null);
    ivDelHt2View = null;
    ivDelHt3View.setOnClickListener(null);
    ivDelHt3View = null;
    ivDelHt4View.setOnClickListener(null);
    ivDelHt4View = null;
    llChangeContractView.setOnClickListener(null);
    llChangeContractView = null;
    llChangeContract2View.setOnClickListener(null);
    llChangeContract2View = null;
    llChangeContract3View.setOnClickListener(null);
    llChangeContract3View = null;
    llChangeContract4View.setOnClickListener(null);
    llChangeContract4View = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
