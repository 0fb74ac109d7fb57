/*
 * Wires the views of a member detail screen into fields of a MemberDetailActivity and routes
 * clicks on eighteen of those views to that activity's single onClick method. The constructor
 * looks up every view by resource ID under a root view, casts it, stores it in the activity and,
 * for clickable ones, installs a debouncing listener while remembering the view locally. unbind
 * later reverses this: it nulls the activity fields, detaches every listener it installed and
 * drops its own view references. The constructor must run once before unbind, and unbind may run
 * only once.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

/**
 * Holds the bound activity plus one reference per clickable view, so that unbind can reach those
 * views again even when the activity has no field for them or its fields are already nulled.
 */
public class MemberDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private MemberDetailActivity target;

  /**
   * Remembered only so unbind can remove the click listener from the view with ID ll_back, which
   * has no matching field in the activity.
   */
  private View viewBack;

  private View viewSelectDate;

  private View viewYunshuxukeZhuye;

  private View viewYunshuxukeFuye;

  private View viewXingshizhengZhuye;

  private View viewXingshizhengFuye;

  private View viewChezhuzhengmingZhuye;

  private View viewChezhuzhengmingFuye;

  private View viewShenfenzhengZhuye;

  private View viewShenfenzhengFuye;

  private View viewJiashizhengZhuye;

  private View viewJiashizhengFuye;

  private View viewCongyezigeZhuye;

  private View viewCongyezigeFuye;

  /**
   * Like viewBack, tv_save is bound for clicks only, so this field is the sole reference unbind
   * has to it.
   */
  private View viewSave;

  private View viewAddOwnerSavecard;

  private View viewAddDriverSavecard;

  /**
   * Uses the activity window's decor view as the search root, so the activity must already have
   * its content view set; otherwise the required lookups below find nothing and throw.
   */
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; any ID below that is missing from source makes the
   * ButterKnife lookup throw an IllegalStateException whose message includes the quoted field or
   * method description.
   */
  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view in turn; its value only matters between a lookup and the
    // matching listener setup.
    View view;
    // findRequiredViewAsType both finds and casts, so a view of the wrong widget type under one of
    // these IDs fails at bind time instead of later in the activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvCarCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_car_check_result, "field 'tvCarCheckResult'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_front_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarCheckOpinion = Utils.findRequiredViewAsType(source, R.id.tv_car_check_opinion, "field 'tvCarCheckOpinion'", TextView.class);
    target.tvXukezhengNo = Utils.findRequiredViewAsType(source, R.id.tv_xukezheng_no, "field 'tvXukezhengNo'", TextView.class);
    target.tvOwnerID = Utils.findRequiredViewAsType(source, R.id.tv_owner_id_card, "field 'tvOwnerID'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvDriverCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_driver_check_result, "field 'tvDriverCheckResult'", TextView.class);
    target.tvDriverCheckOpinion = Utils.findRequiredViewAsType(source, R.id.tv_driver_check_opinion, "field 'tvDriverCheckOpinion'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvDriverID = Utils.findRequiredViewAsType(source, R.id.tv_driver_id, "field 'tvDriverID'", TextView.class);
    target.tvOwnerCertify = Utils.findRequiredViewAsType(source, R.id.tv_owner_certify, "field 'tvOwnerCertify'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    // Clickable views that also have a field take two steps: an untyped required lookup, whose
    // description names both the field and the onClick method for error messages, then castView to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onClick'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    // Saved before the listener is set so unbind can detach it; the same save-then-listen order
    // repeats for every clickable view below.
    viewSelectDate = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any of these debounced views
    // until the main thread re-enables them on a later message-loop pass, so a quick double tap
    // runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards to the same target.onClick, passing the clicked
        // view, so that method has to tell the eighteen sources apart from the view it receives.
        target.onClick(v);
      }
    });
    // The twelve image views from here on come in six pairs whose IDs end in _zhuye and _fuye;
    // each pair follows the same lookup, cast, remember and listen pattern as tv_select_date.
    view = Utils.findRequiredView(source, R.id.iv_yunshuxuke_zhuye, "field 'ivYunshuxukezhu' and method 'onClick'");
    target.ivYunshuxukezhu = Utils.castView(view, R.id.iv_yunshuxuke_zhuye, "field 'ivYunshuxukezhu'", ImageView.class);
    // Captured in the zhuye field; the companion fuye view gets its own field so both listeners
    // can be removed independently.
    viewYunshuxukeZhuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yunshuxuke_fuye, "field 'ivYunshuxukefu' and method 'onClick'");
    target.ivYunshuxukefu = Utils.castView(view, R.id.iv_yunshuxuke_fuye, "field 'ivYunshuxukefu'", ImageView.class);
    viewYunshuxukeFuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xingshizheng_zhuye, "field 'ivXingshizhengzhu' and method 'onClick'");
    target.ivXingshizhengzhu = Utils.castView(view, R.id.iv_xingshizheng_zhuye, "field 'ivXingshizhengzhu'", ImageView.class);
    viewXingshizhengZhuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xingshizheng_fuye, "field 'ivXingshizhengfu' and method 'onClick'");
    target.ivXingshizhengfu = Utils.castView(view, R.id.iv_xingshizheng_fuye, "field 'ivXingshizhengfu'", ImageView.class);
    viewXingshizhengFuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chezhuzhengming_zhuye, "field 'ivChezhuzhengmingzhu' and method 'onClick'");
    target.ivChezhuzhengmingzhu = Utils.castView(view, R.id.iv_chezhuzhengming_zhuye, "field 'ivChezhuzhengmingzhu'", ImageView.class);
    viewChezhuzhengmingZhuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chezhuzhengming_fuye, "field 'ivChezhuzhengmingfu' and method 'onClick'");
    target.ivChezhuzhengmingfu = Utils.castView(view, R.id.iv_chezhuzhengming_fuye, "field 'ivChezhuzhengmingfu'", ImageView.class);
    viewChezhuzhengmingFuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu' and method 'onClick'");
    target.ivShenfenzhengzhu = Utils.castView(view, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu'", ImageView.class);
    viewShenfenzhengZhuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu' and method 'onClick'");
    target.ivShenfenzhengfu = Utils.castView(view, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu'", ImageView.class);
    viewShenfenzhengFuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiashizheng_zhuye, "field 'ivJiashizhengzhu' and method 'onClick'");
    target.ivJiashizhengzhu = Utils.castView(view, R.id.iv_jiashizheng_zhuye, "field 'ivJiashizhengzhu'", ImageView.class);
    viewJiashizhengZhuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiashizheng_fuye, "field 'ivJiashizhengfu' and method 'onClick'");
    target.ivJiashizhengfu = Utils.castView(view, R.id.iv_jiashizheng_fuye, "field 'ivJiashizhengfu'", ImageView.class);
    viewJiashizhengFuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity field names for this pair, ivCongyezhu and ivCongyefu, differ from the ID and
    // local field names; the description strings use the activity field names.
    view = Utils.findRequiredView(source, R.id.iv_congyezige_zhuye, "field 'ivCongyezhu' and method 'onClick'");
    target.ivCongyezhu = Utils.castView(view, R.id.iv_congyezige_zhuye, "field 'ivCongyezhu'", ImageView.class);
    viewCongyezigeZhuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_congyezige_fuye, "field 'ivCongyefu' and method 'onClick'");
    target.ivCongyefu = Utils.castView(view, R.id.iv_congyezige_fuye, "field 'ivCongyefu'", ImageView.class);
    viewCongyezigeFuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These layouts and the four RecyclerViews get no listener, so no view is remembered for them
    // and unbind only clears the activity's fields.
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.llCarInfoLone = Utils.findRequiredViewAsType(source, R.id.ll_car_info_lone, "field 'llCarInfoLone'", LinearLayout.class);
    target.llDriverInfo = Utils.findRequiredViewAsType(source, R.id.ll_driver_info, "field 'llDriverInfo'", LinearLayout.class);
    // Four separate RecyclerViews are bound, split by server versus local and owner versus driver;
    // each must exist in the layout even if the activity hides it.
    target.mServerDriverRecycler = Utils.findRequiredViewAsType(source, R.id.rv_server_driver_savecard, "field 'mServerDriverRecycler'", RecyclerView.class);
    target.mServerOwnerRecycler = Utils.findRequiredViewAsType(source, R.id.rv_server_owner_savecard, "field 'mServerOwnerRecycler'", RecyclerView.class);
    target.mLocalOwnerRecycler = Utils.findRequiredViewAsType(source, R.id.rv_local_owner_savecard, "field 'mLocalOwnerRecycler'", RecyclerView.class);
    target.mLocalDriverRecycler = Utils.findRequiredViewAsType(source, R.id.rv_local_driver_savecard, "field 'mLocalDriverRecycler'", RecyclerView.class);
    // Bound only for its click, so the description mentions the method alone and no activity field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two ll_add_*_savecard rows are click-only as well; their clicks also arrive at
    // target.onClick with no other distinction than the view itself.
    view = Utils.findRequiredView(source, R.id.ll_add_owner_savecard, "method 'onClick'");
    viewAddOwnerSavecard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_driver_savecard, "method 'onClick'");
    viewAddDriverSavecard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must follow a successful constructor call; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    MemberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means any later unbind call hits the check above and fails.
    this.target = null;

    // Nulling each field stops the activity from keeping its old views reachable after unbinding;
    // code in the activity that reads these fields afterwards will see null.
    target.tvTitle = null;
    target.tvBack = null;
    target.tvCarCheckResult = null;
    target.tvCarNo = null;
    target.tvCarCheckOpinion = null;
    target.tvXukezhengNo = null;
    target.tvOwnerID = null;
    target.tvOwnerName = null;
    target.tvDriverCheckResult = null;
    target.tvDriverCheckOpinion = null;
    target.tvDriverPhone = null;
    target.tvDriverID = null;
    target.tvOwnerCertify = null;
    target.tvDriverName = null;
    target.tvSelectDate = null;
    target.ivYunshuxukezhu = null;
    target.ivYunshuxukefu = null;
    target.ivXingshizhengzhu = null;
    target.ivXingshizhengfu = null;
    target.ivChezhuzhengmingzhu = null;
    target.ivChezhuzhengmingfu = null;
    target.ivShenfenzhengzhu = null;
    target.ivShenfenzhengfu = null;
    target.ivJiashizhengzhu = null;
    target.ivJiashizhengfu = null;
    target.ivCongyezhu = null;
    target.ivCongyefu = null;
    target.llCarInfo = null;
    target.llCarInfoLone = null;
    target.llDriverInfo = null;
    target.mServerDriverRecycler = null;
    target.mServerOwnerRecycler = null;
    target.mLocalOwnerRecycler = null;
    target.mLocalDriverRecycler = null;

    // Each anonymous listener captured the final target parameter, so leaving one attached would
    // keep the activity reachable through any view that outlives it; every listener is removed
    // before its reference is dropped.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewYunshuxukeZhuye.setOnClickListener(null);
    viewYunshuxukeZhuye = null;
    viewYunshuxukeFuye.setOnClickListener(null);
    viewYunshuxukeFuye = null;
    viewXingshizhengZhuye.setOnClickListener(null);
    viewXingshizhengZhuye = null;
    viewXingshizhengFuye.setOnClickListener(null);
    viewXingshizhengFuye = null;
    viewChezhuzhengmingZhuye.setOnClickListener(null);
    viewChezhuzhengmingZhuye = null;
    viewChezhuzhengmingFuye.setOnClickListener(null);
    viewChezhuzhengmingFuye = null;
    viewShenfenzhengZhuye.setOnClickListener(null);
    viewShenfenzhengZhuye = null;
    viewShenfenzhengFuye.setOnClickListener(null);
    viewShenfenzhengFuye = null;
    viewJiashizhengZhuye.setOnClickListener(null);
    viewJiashizhengZhuye = null;
    viewJiashizhengFuye.setOnClickListener(null);
    viewJiashizhengFuye = null;
    viewCongyezigeZhuye.setOnClickListener(null);
    viewCongyezigeZhuye = null;
    viewCongyezigeFuye.setOnClickListener(null);
    viewCongyezigeFuye = null;
    // The click-only views are handled the same way, even though the activity never held a field
    // for them.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddOwnerSavecard.setOnClickListener(null);
    viewAddOwnerSavecard = null;
    viewAddDriverSavecard.setOnClickListener(null);
    viewAddDriverSavecard = null;
  }
}
