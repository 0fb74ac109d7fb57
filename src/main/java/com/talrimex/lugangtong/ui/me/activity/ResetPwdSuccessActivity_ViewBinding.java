package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class ResetPwdSuccessActivity_ViewBinding implements Unbinder {
  private ResetPwdSuccessActivity target;

  private View viewLlBack;

  private View viewBtFinish;

  public ResetPwdSuccessActivity_ViewBinding(ResetPwdSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdSuccessActivity_ViewBinding(final ResetPwdSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onClick'");
    viewBtFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtFinish.setOnClickListener(null);
    viewBtFinish = null;
  }
}
