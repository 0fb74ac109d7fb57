/*
 * Binds PerfectCarInfoActivity's view fields to views looked up by id under a root view. It routes
 * clicks on six certificate images and the back row to the activity's onClick through debouncing
 * listeners. The views that got listeners are kept in fields so that unbind can detach them, after
 * it clears the target's view fields. Binding must happen after the activity's content view is
 * set, because every lookup is required.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class PerfectCarInfoActivity_ViewBinding implements Unbinder {
  private PerfectCarInfoActivity target;

  private View xukezhengzhuView;
  private View xukezhengfuView;
  private View xingshizhengzhuView;
  private View xingshizhengfuView;
  private View zhengmingzhuView;
  private View zhengmingfuView;
  private View backView;

  /**
   * Uses the window's decor view as the root, so the activity's layout has to be set before this
   * constructor runs, or the required lookups fail.
   */
  public PerfectCarInfoActivity_ViewBinding(PerfectCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerfectCarInfoActivity_ViewBinding(final PerfectCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted description string is used in that exception's message.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tvIdNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvXukezhengNo = Utils.findRequiredViewAsType(source, R.id.tv_xukezheng_no, "field 'tvXukezhengNo'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_car_state, "field 'tvState'", TextView.class);
    target.tvOwnerCertify = Utils.findRequiredViewAsType(source, R.id.tv_owner_certify, "field 'tvOwnerCertify'", TextView.class);
    // The untyped view is kept to attach the listener and to remove it in unbind. castView then
    // stores a typed copy in the activity field.
    view = Utils.findRequiredView(source, R.id.iv_xukezheng_zhuye, "field 'ivXukezhengzhu' and method 'onClick'");
    target.ivXukezhengzhu = Utils.castView(view, R.id.iv_xukezheng_zhuye, "field 'ivXukezhengzhu'", ImageView.class);
    xukezhengzhuView = view;
    // The debouncing listener delivers a rapid double tap only once, so onClick does not start two
    // downloads for one photo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xukezheng_fuye, "field 'ivXukezhengfu' and method 'onClick'");
    target.ivXukezhengfu = Utils.castView(view, R.id.iv_xukezheng_fuye, "field 'ivXukezhengfu'", ImageView.class);
    xukezhengfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xingshizheng_zhuye, "field 'ivXingshizhengzhu' and method 'onClick'");
    target.ivXingshizhengzhu = Utils.castView(view, R.id.iv_xingshizheng_zhuye, "field 'ivXingshizhengzhu'", ImageView.class);
    xingshizhengzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xingshizheng_fuye, "field 'ivXingshizhengfu' and method 'onClick'");
    target.ivXingshizhengfu = Utils.castView(view, R.id.iv_xingshizheng_fuye, "field 'ivXingshizhengfu'", ImageView.class);
    xingshizhengfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both owner-proof images forward their clicks too, but the activity's onClick has no case for
    // their ids.
    view = Utils.findRequiredView(source, R.id.iv_chezhuzhengming_zhuye, "field 'ivZhengmingzhu' and method 'onClick'");
    target.ivZhengmingzhu = Utils.castView(view, R.id.iv_chezhuzhengming_zhuye, "field 'ivZhengmingzhu'", ImageView.class);
    zhengmingzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chezhuzhengming_fuye, "field 'ivZhengmingfu' and method 'onClick'");
    target.ivZhengmingfu = Utils.castView(view, R.id.iv_chezhuzhengming_fuye, "field 'ivZhengmingfu'", ImageView.class);
    zhengmingfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row has no field in the activity; only its listener is bound, and onClick calls
    // finish for its id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because target was set to null the first time.
    PerfectCarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views after unbinding.
    target.tvtitle = null;
    target.tvBack = null;
    target.tvIdNo = null;
    target.tvName = null;
    target.tvXukezhengNo = null;
    target.tvReason = null;
    target.tvCarNo = null;
    target.tvState = null;
    target.tvOwnerCertify = null;
    target.ivXukezhengzhu = null;
    target.ivXukezhengfu = null;
    target.ivXingshizhengzhu = null;
    target.ivXingshizhengfu = null;
    target.ivZhengmingzhu = null;
    target.ivZhengmingfu = null;

    // Removing the listeners breaks the link from each view back to the target that the anonymous
    // listeners held.
    xukezhengzhuView.setOnClickListener(null);
    xukezhengzhuView = null;
    xukezhengfuView.setOnClickListener(null);
    xukezhengfuView = null;
    xingshizhengzhuView.setOnClickListener(null);
    xingshizhengzhuView = null;
    xingshizhengfuView.setOnClickListener(null);
    xingshizhengfuView = null;
    zhengmingzhuView.setOnClickListener(null);
    zhengmingzhuView = null;
    zhengmingfuView.setOnClickListener(null);
    zhengmingfuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
