/*
 * Connects a FeedBackActivity to its view tree through ButterKnife's lookup helpers. The
 * constructor finds each required view under source by resource id and casts it into the matching
 * field of the activity. For eleven clickable views it also installs a debouncing listener that
 * forwards every click to the one target.onClick method. Those eleven views are kept in this
 * object's own fields because unbind needs them to detach the listeners after it has cleared the
 * activity's fields. The lifecycle is bind once, unbind once: a second unbind throws.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

/**
 * Implements Unbinder so the owner can release every view reference and click listener through a
 * single unbind call.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null until unbind runs, and unbind uses null here as its
   * marker that the bindings are already cleared.
   */
  private FeedBackActivity target;

  /**
   * Holds the clicked view only so unbind can remove its listener. Each view* field below follows
   * the same pattern for one clickable view.
   */
  private View viewIvLeft5;

  private View viewIvLeft6;

  private View viewIvLeft5Check;

  private View viewIvLeft6Check;

  private View viewIvScreen1;

  private View viewIvScreen2;

  private View viewIvDel1;

  private View viewIvDel2;

  private View viewBtAbandon;

  private View viewBtCommit;

  private View viewLlBack;

  /**
   * Binds against the activity window's decor view. The activity's content view must already be
   * set when this runs, or the required lookups will not find the ids.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception whose message includes the given description text
   * when an id is missing from source or the view has another type. A layout lacking any of these
   * ids therefore cannot be bound at all.
   */
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_ydh, "field 'tvOrderNo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_qy, "field 'tvCompany'", TextView.class);
    target.tvGoodsSource = Utils.findRequiredViewAsType(source, R.id.tv_hy, "field 'tvGoodsSource'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_yfdj, "field 'tvUnitPrice'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_gxsj, "field 'tvUpdateTime'", TextView.class);
    target.tvZhWeight = Utils.findRequiredViewAsType(source, R.id.tv_zhzl, "field 'tvZhWeight'", TextView.class);
    target.tvXhWeight = Utils.findRequiredViewAsType(source, R.id.tv_xhzl, "field 'tvXhWeight'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.etZhzl = Utils.findRequiredViewAsType(source, R.id.et_zhzl, "field 'etZhzl'", EditText.class);
    target.etXhzl = Utils.findRequiredViewAsType(source, R.id.et_xhzl, "field 'etXhzl'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describ, "field 'etDescribe'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
    target.ivLeft4 = Utils.findRequiredViewAsType(source, R.id.iv_left4, "field 'ivLeft4'", ImageView.class);
    // Clickable views are looked up untyped first so one View object can be cast into the activity
    // field, kept in viewIvLeft5 for unbind, and given a listener. The description mentions both
    // field and method so a failure message names both uses.
    View view = Utils.findRequiredView(source, R.id.iv_left5, "field 'ivLeft5' and method 'onClick'");
    target.ivLeft5 = Utils.castView(view, R.id.iv_left5, "field 'ivLeft5'", ImageView.class);
    this.viewIvLeft5 = view;
    // All eleven listeners call the same target.onClick, which has to tell them apart by the
    // clicked view's id. The debouncing base class swallows a repeat tap that arrives before the
    // previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left6, "field 'ivLeft6' and method 'onClick'");
    target.ivLeft6 = Utils.castView(view, R.id.iv_left6, "field 'ivLeft6'", ImageView.class);
    this.viewIvLeft6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left5_check, "field 'ivLeft5Check' and method 'onClick'");
    target.ivLeft5Check = Utils.castView(view, R.id.iv_left5_check, "field 'ivLeft5Check'", ImageView.class);
    this.viewIvLeft5Check = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left6_check, "field 'ivLeft6Check' and method 'onClick'");
    target.ivLeft6Check = Utils.castView(view, R.id.iv_left6_check, "field 'ivLeft6Check'", ImageView.class);
    this.viewIvLeft6Check = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The ids iv_screen1 and iv_screen2 fill the fields ivBg1 and ivBg2, while the tracking fields
    // keep the id names. Search by id when following these views between layout and activity.
    view = Utils.findRequiredView(source, R.id.iv_screen1, "field 'ivBg1' and method 'onClick'");
    target.ivBg1 = Utils.castView(view, R.id.iv_screen1, "field 'ivBg1'", ImageView.class);
    this.viewIvScreen1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen2, "field 'ivBg2' and method 'onClick'");
    target.ivBg2 = Utils.castView(view, R.id.iv_screen2, "field 'ivBg2'", ImageView.class);
    this.viewIvScreen2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del1, "field 'ivDel1' and method 'onClick'");
    target.ivDel1 = Utils.castView(view, R.id.iv_del1, "field 'ivDel1'", ImageView.class);
    this.viewIvDel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del2, "field 'ivDel2' and method 'onClick'");
    target.ivDel2 = Utils.castView(view, R.id.iv_del2, "field 'ivDel2'", ImageView.class);
    this.viewIvDel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_abandon, "field 'btAbandon' and method 'onClick'");
    target.btAbandon = Utils.castView(view, R.id.bt_abandon, "field 'btAbandon'", Button.class);
    this.viewBtAbandon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    this.viewBtCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Plain layout containers get no listener, so they need no tracking field and unbind only
    // nulls them.
    target.rlBg1 = Utils.findRequiredViewAsType(source, R.id.rl_bg1, "field 'rlBg1'", RelativeLayout.class);
    target.rlBg2 = Utils.findRequiredViewAsType(source, R.id.rl_bg2, "field 'rlBg2'", RelativeLayout.class);
    target.llXh = Utils.findRequiredViewAsType(source, R.id.ll_xhzl, "field 'llXh'", LinearLayout.class);
    target.rlRightXh = Utils.findRequiredViewAsType(source, R.id.rl_right_xhzl, "field 'rlRightXh'", RelativeLayout.class);
    target.llZh = Utils.findRequiredViewAsType(source, R.id.ll_zhzl, "field 'llZh'", LinearLayout.class);
    target.rlRightZh = Utils.findRequiredViewAsType(source, R.id.rl_right_zhzl, "field 'rlRightZh'", RelativeLayout.class);
    // ll_back is bound for its click alone and no activity field receives it, so unbind has only
    // its listener and tracking field to clear.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    this.viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the activity's fields first, then detaches each listener. Call it once, when the views
   * are no longer needed.
   */
  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Reading target into a local and nulling the field first means any later call finds null and
    // reaches the exception below.
    if (target != null) {
      this.target = null;
      target.tvtitle = null;
      target.tvBack = null;
      target.tvOrderNo = null;
      target.tvCompany = null;
      target.tvGoodsSource = null;
      target.tvUnitPrice = null;
      target.tvUpdateTime = null;
      target.tvZhWeight = null;
      target.tvXhWeight = null;
      target.tvOrderInfo = null;
      target.etZhzl = null;
      target.etXhzl = null;
      target.etDescribe = null;
      target.etPhone = null;
      target.ivLeft1 = null;
      target.ivLeft2 = null;
      target.ivLeft3 = null;
      target.ivLeft4 = null;
      target.ivLeft5 = null;
      target.ivLeft6 = null;
      target.ivLeft5Check = null;
      target.ivLeft6Check = null;
      target.ivBg1 = null;
      target.ivBg2 = null;
      target.ivDel1 = null;
      target.ivDel2 = null;
      target.btAbandon = null;
      target.btCommit = null;
      target.rlBg1 = null;
      target.rlBg2 = null;
      target.llXh = null;
      target.rlRightXh = null;
      target.llZh = null;
      target.rlRightZh = null;
      // Setting a null listener removes the anonymous listener, which holds the activity, from a
      // view that may outlive this binding.
      this.viewIvLeft5.setOnClickListener(null);
      this.viewIvLeft5 = null;
      this.viewIvLeft6.setOnClickListener(null);
      this.viewIvLeft6 = null;
      this.viewIvLeft5Check.setOnClickListener(null);
      this.viewIvLeft5Check = null;
      this.viewIvLeft6Check.setOnClickListener(null);
      this.viewIvLeft6Check = null;
      this.viewIvScreen1.setOnClickListener(null);
      this.viewIvScreen1 = null;
      this.viewIvScreen2.setOnClickListener(null);
      this.viewIvScreen2 = null;
      this.viewIvDel1.setOnClickListener(null);
      this.viewIvDel1 = null;
      this.viewIvDel2.setOnClickListener(null);
      this.viewIvDel2 = null;
      this.viewBtAbandon.setOnClickListener(null);
      this.viewBtAbandon = null;
      this.viewBtCommit.setOnClickListener(null);
      this.viewBtCommit = null;
      this.viewLlBack.setOnClickListener(null);
      this.viewLlBack = null;
      return;
    }
    // Repeated unbind calls fail loudly here rather than silently doing nothing.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
