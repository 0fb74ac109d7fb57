/*
 * Connects AddQuestionActivity to its layout. The constructor looks up each view by id inside the
 * given root, assigns it to the matching activity field, and attaches click listeners that forward
 * to the activity's onClick. Views that get a listener are also kept here so unbind can detach
 * them. unbind nulls the activity's view fields and rejects a second call.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddQuestionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private AddQuestionActivity target;

  /**
   * References to each view given a listener, kept only so unbind can remove those listeners.
   */
  private View viewSelectTime;

  private View viewScreen1;

  private View viewScreen2;

  private View viewDel1;

  private View viewDel2;

  private View viewBack;

  private View viewAbandon;

  private View viewCommit;

  public AddQuestionActivity_ViewBinding(AddQuestionActivity target) {
    // Binds against the window's decor view, so each id is searched within the content set by
    // setContentView. The layout must therefore be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddQuestionActivity_ViewBinding(final AddQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required-view lookups throw when an id is missing from the layout, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_select_time, "field 'tvTime'", TextView.class);
    viewSelectTime = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_question_desc, "field 'etDesc'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_screen1, "field 'ivBg1' and method 'onClick'");
    target.ivBg1 = Utils.castView(view, R.id.iv_screen1, "field 'ivBg1'", ImageView.class);
    viewScreen1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen2, "field 'ivBg2' and method 'onClick'");
    target.ivBg2 = Utils.castView(view, R.id.iv_screen2, "field 'ivBg2'", ImageView.class);
    viewScreen2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del1, "field 'ivDel1' and method 'onClick'");
    target.ivDel1 = Utils.castView(view, R.id.iv_del1, "field 'ivDel1'", ImageView.class);
    viewDel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del2, "field 'ivDel2' and method 'onClick'");
    target.ivDel2 = Utils.castView(view, R.id.iv_del2, "field 'ivDel2'", ImageView.class);
    viewDel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBg1 = Utils.findRequiredViewAsType(source, R.id.rl_bg1, "field 'rlBg1'", RelativeLayout.class);
    target.rlBg2 = Utils.findRequiredViewAsType(source, R.id.rl_bg2, "field 'rlBg2'", RelativeLayout.class);
    target.gvFirst = Utils.findRequiredViewAsType(source, R.id.gv_first, "field 'gvFirst'", GridView.class);
    target.gvSecond = Utils.findRequiredViewAsType(source, R.id.gv_second, "field 'gvSecond'", TagFlowLayout.class);
    target.gvThird = Utils.findRequiredViewAsType(source, R.id.gv_third, "field 'gvThird'", TagFlowLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    // These three ids only get listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_abandon, "method 'onClick'");
    viewAbandon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddQuestionActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not use them after unbind.
    target.tvTitle = null;
    target.tvBack = null;
    target.tvTime = null;
    target.etDesc = null;
    target.etPhone = null;
    target.ivBg1 = null;
    target.ivBg2 = null;
    target.ivDel1 = null;
    target.ivDel2 = null;
    target.rlBg1 = null;
    target.rlBg2 = null;
    target.gvFirst = null;
    target.gvSecond = null;
    target.gvThird = null;
    target.llSecond = null;
    target.llThird = null;

    // Removes each listener so that no later click is forwarded to the unbound activity.
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewScreen1.setOnClickListener(null);
    viewScreen1 = null;
    viewScreen2.setOnClickListener(null);
    viewScreen2 = null;
    viewDel1.setOnClickListener(null);
    viewDel1 = null;
    viewDel2.setOnClickListener(null);
    viewDel2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAbandon.setOnClickListener(null);
    viewAbandon = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
