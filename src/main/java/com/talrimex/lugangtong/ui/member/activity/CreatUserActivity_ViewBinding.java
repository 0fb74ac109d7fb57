/*
 * Connects a CreatUserActivity to the views in its layout through ButterKnife. A constructor looks
 * up each required view by resource id and stores it in the matching activity field. It also
 * attaches DebouncingOnClickListener instances to eighteen views, and each one forwards the click
 * to the activity's single onClick(View) method. Each view that gets a listener is also kept in a
 * private field of this binding, so that unbind() can detach it later. Call unbind() only once: it
 * sets the activity's bound fields to null, and a second call throws.
 */
package com.talrimex.lugangtong.ui.member.activity;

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
 * Holds a reference to the activity only between construction and unbind(); the private View
 * fields below exist only so that the listeners can be removed again.
 */
public class CreatUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); unbind() treats null as the sign that the
   * bindings were already cleared.
   */
  private CreatUserActivity target;

  /**
   * Each view field from here on holds a view that got a click listener in the constructor;
   * unbind() uses it to clear that listener and then drops it.
   */
  private View viewBindCar;

  private View viewShenfenzhengzhu;

  private View viewShenfenzhengfu;

  private View viewJiashizhengzhu;

  private View viewJiashizhengfu;

  private View viewCongyezigezhu;

  private View viewCongyezigefu;

  private View viewDelSfz1;

  private View viewDelSfz2;

  private View viewDelJsz1;

  private View viewDelJsz2;

  private View viewDelCyzgz1;

  private View viewDelCyzgz2;

  private View viewSelectDate;

  private View viewGetCode;

  private View viewAddOwner;

  private View viewAddDriver;

  private View viewBack;

  /**
   * Searches the window's decor view, so the activity's layout must already be in its window.
   * Otherwise the first required lookup fails, and ButterKnife throws an exception naming the
   * field.
   */
  public CreatUserActivity_ViewBinding(CreatUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view of the wrong class, makes ButterKnife
   * throw, and the quoted description names the field or method involved. Fields are assigned in
   * order, so a failure partway leaves the earlier activity fields already set.
   */
  public CreatUserActivity_ViewBinding(final CreatUserActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so a single lookup serves the
    // cast, the private reference and setOnClickListener.
    View view;
    target.ivDriverUncheck = Utils.findRequiredViewAsType(source, R.id.iv_uncheck_driver_status, "field 'ivDriverUncheck'", ImageView.class);
    target.ivDriverchecked = Utils.findRequiredViewAsType(source, R.id.iv_check_driver_status, "field 'ivDriverchecked'", ImageView.class);
    target.ivOwnerUncheck = Utils.findRequiredViewAsType(source, R.id.iv_uncheck_owner_status, "field 'ivOwnerUncheck'", ImageView.class);
    target.ivOwnerchecked = Utils.findRequiredViewAsType(source, R.id.iv_check_owner_status, "field 'ivOwnerchecked'", ImageView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llJiashizheng = Utils.findRequiredViewAsType(source, R.id.ll_jiashizheng, "field 'llJiashizheng'", LinearLayout.class);
    target.llCertiUntil = Utils.findRequiredViewAsType(source, R.id.ll_certi_until, "field 'llCertiUntil'", LinearLayout.class);
    target.llCongyezige = Utils.findRequiredViewAsType(source, R.id.ll_congyezigezheng, "field 'llCongyezige'", LinearLayout.class);
    // The view is first found untyped so that it can be stored for unbind(). castView then checks
    // that it really is a Button before it goes into btBindCar.
    view = Utils.findRequiredView(source, R.id.bt_bind_car, "field 'btBindCar' and method 'onClick'");
    target.btBindCar = Utils.castView(view, R.id.bt_bind_car, "field 'btBindCar'", Button.class);
    viewBindCar = view;
    // Each of the eighteen listeners in this constructor calls the same target.onClick with the
    // clicked view. The activity must therefore tell clicks apart by the view, for example by its
    // id. The debouncing base class lets ButterKnife ignore a rapid repeat click before doClick is
    // reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These six containers are bound as fields only, with no listener, so unbind() nulls them but
    // has nothing to detach.
    target.rlShenfenzhengzhu = Utils.findRequiredViewAsType(source, R.id.rl_shenfenzheng_zhuye, "field 'rlShenfenzhengzhu'", RelativeLayout.class);
    target.rlShenfenzhengfu = Utils.findRequiredViewAsType(source, R.id.rl_shenfenzheng_fuye, "field 'rlShenfenzhengfu'", RelativeLayout.class);
    target.rlJiashizhengzhu = Utils.findRequiredViewAsType(source, R.id.rl_jiashizheng_zhuye, "field 'rlJiashizhengzhu'", RelativeLayout.class);
    target.rlJiashizhengfu = Utils.findRequiredViewAsType(source, R.id.rl_jiashizheng_fuye, "field 'rlJiashizhengfu'", RelativeLayout.class);
    target.rlCongyezhu = Utils.findRequiredViewAsType(source, R.id.rl_congyezige_zhuye, "field 'rlCongyezhu'", RelativeLayout.class);
    target.rlCongyefu = Utils.findRequiredViewAsType(source, R.id.rl_congyezige_fuye, "field 'rlCongyefu'", RelativeLayout.class);
    // The next six image views follow the same find, cast, store and listen pattern, each with its
    // own id and its own private field.
    view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu' and method 'onClick'");
    target.ivShenfenzhengzhu = Utils.castView(view, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu'", ImageView.class);
    viewShenfenzhengzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu' and method 'onClick'");
    target.ivShenfenzhengfu = Utils.castView(view, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu'", ImageView.class);
    viewShenfenzhengfu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiashizheng_zhuye, "field 'ivjiashizhengzhu' and method 'onClick'");
    target.ivjiashizhengzhu = Utils.castView(view, R.id.iv_jiashizheng_zhuye, "field 'ivjiashizhengzhu'", ImageView.class);
    viewJiashizhengzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiashizheng_fuye, "field 'ivjiashizhengfu' and method 'onClick'");
    target.ivjiashizhengfu = Utils.castView(view, R.id.iv_jiashizheng_fuye, "field 'ivjiashizhengfu'", ImageView.class);
    viewJiashizhengfu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_congyezige_zhuye, "field 'ivcongyezigezhu' and method 'onClick'");
    target.ivcongyezigezhu = Utils.castView(view, R.id.iv_congyezige_zhuye, "field 'ivcongyezigezhu'", ImageView.class);
    viewCongyezigezhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_congyezige_fuye, "field 'ivcongyezigefu' and method 'onClick'");
    target.ivcongyezigefu = Utils.castView(view, R.id.iv_congyezige_fuye, "field 'ivcongyezigefu'", ImageView.class);
    viewCongyezigefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six views from iv_del_sfz1 to iv_del_cyzgz2 also route to onClick. They differ from the
    // image views above only in id, so the activity's onClick decides what each click does.
    view = Utils.findRequiredView(source, R.id.iv_del_sfz1, "field 'ivDelSfz1' and method 'onClick'");
    target.ivDelSfz1 = Utils.castView(view, R.id.iv_del_sfz1, "field 'ivDelSfz1'", ImageView.class);
    viewDelSfz1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_sfz2, "field 'ivDelSfz2' and method 'onClick'");
    target.ivDelSfz2 = Utils.castView(view, R.id.iv_del_sfz2, "field 'ivDelSfz2'", ImageView.class);
    viewDelSfz2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_jsz1, "field 'ivDelJsz1' and method 'onClick'");
    target.ivDelJsz1 = Utils.castView(view, R.id.iv_del_jsz1, "field 'ivDelJsz1'", ImageView.class);
    viewDelJsz1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_jsz2, "field 'ivDelJsz2' and method 'onClick'");
    target.ivDelJsz2 = Utils.castView(view, R.id.iv_del_jsz2, "field 'ivDelJsz2'", ImageView.class);
    viewDelJsz2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_cyzgz1, "field 'ivDelCyzgz1' and method 'onClick'");
    target.ivDelCyzgz1 = Utils.castView(view, R.id.iv_del_cyzgz1, "field 'ivDelCyzgz1'", ImageView.class);
    viewDelCyzgz1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_cyzgz2, "field 'ivDelCyzgz2' and method 'onClick'");
    target.ivDelCyzgz2 = Utils.castView(view, R.id.iv_del_cyzgz2, "field 'ivDelCyzgz2'", ImageView.class);
    viewDelCyzgz2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two text views and two edit texts from here are plain typed bindings. The activity reads
    // or writes them directly, and no listener is attached.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tvIdNo'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // Bound as a plain View without a type cast, so any view class with this id is accepted.
    target.fengexian = Utils.findRequiredView(source, R.id.view_sfz, "field 'fengexian'");
    target.llFromOCR = Utils.findRequiredViewAsType(source, R.id.ll_from_ocr, "field 'llFromOCR'", LinearLayout.class);
    // A TextView that is also clickable. Its clicks go to the same onClick, which has to recognise
    // R.id.tv_select_date among the others.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onClick'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btGetCode gets both an activity field and a listener, so the activity can change the button
    // while clicks still reach onClick.
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a method binding. The activity has no field for this layout, so viewAddOwner is the
    // only reference this class keeps, and it is used solely to clear the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_owner, "method 'onClick'");
    viewAddOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same listener-only binding as the add-owner view, for ll_add_driver.
    view = Utils.findRequiredView(source, R.id.ll_add_driver, "method 'onClick'");
    viewAddDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener-only binding for ll_back. It is a different view from tvBack, which is bound above
    // as a field without a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field set to null before any clearing. A repeated
    // call therefore fails at the null check instead of clearing the same fields twice.
    CreatUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field that the constructor set, so the activity no longer holds its
    // views. Any later use of these fields in the activity sees null.
    target.ivDriverUncheck = null;
    target.ivDriverchecked = null;
    target.ivOwnerUncheck = null;
    target.ivOwnerchecked = null;
    target.tvDriver = null;
    target.tvOwner = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.llJiashizheng = null;
    target.llCertiUntil = null;
    target.llCongyezige = null;
    target.btBindCar = null;
    target.rlShenfenzhengzhu = null;
    target.rlShenfenzhengfu = null;
    target.rlJiashizhengzhu = null;
    target.rlJiashizhengfu = null;
    target.rlCongyezhu = null;
    target.rlCongyefu = null;
    target.ivShenfenzhengzhu = null;
    target.ivShenfenzhengfu = null;
    target.ivjiashizhengzhu = null;
    target.ivjiashizhengfu = null;
    target.ivcongyezigezhu = null;
    target.ivcongyezigefu = null;
    target.ivDelSfz1 = null;
    target.ivDelSfz2 = null;
    target.ivDelJsz1 = null;
    target.ivDelJsz2 = null;
    target.ivDelCyzgz1 = null;
    target.ivDelCyzgz2 = null;
    target.tvName = null;
    target.tvIdNo = null;
    target.etPhone = null;
    target.etYzm = null;
    target.fengexian = null;
    target.llFromOCR = null;
    target.tvSelectDate = null;
    target.btGetCode = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity. These calls assume that every field is non-null, which holds because the
    // constructor binds all of them as required and otherwise throws.
    viewBindCar.setOnClickListener(null);
    viewBindCar = null;
    viewShenfenzhengzhu.setOnClickListener(null);
    viewShenfenzhengzhu = null;
    viewShenfenzhengfu.setOnClickListener(null);
    viewShenfenzhengfu = null;
    viewJiashizhengzhu.setOnClickListener(null);
    viewJiashizhengzhu = null;
    viewJiashizhengfu.setOnClickListener(null);
    viewJiashizhengfu = null;
    viewCongyezigezhu.setOnClickListener(null);
    viewCongyezigezhu = null;
    viewCongyezigefu.setOnClickListener(null);
    viewCongyezigefu = null;
    viewDelSfz1.setOnClickListener(null);
    viewDelSfz1 = null;
    viewDelSfz2.setOnClickListener(null);
    viewDelSfz2 = null;
    viewDelJsz1.setOnClickListener(null);
    viewDelJsz1 = null;
    viewDelJsz2.setOnClickListener(null);
    viewDelJsz2 = null;
    viewDelCyzgz1.setOnClickListener(null);
    viewDelCyzgz1 = null;
    viewDelCyzgz2.setOnClickListener(null);
    viewDelCyzgz2 = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewAddOwner.setOnClickListener(null);
    viewAddOwner = null;
    viewAddDriver.setOnClickListener(null);
    viewAddDriver = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
