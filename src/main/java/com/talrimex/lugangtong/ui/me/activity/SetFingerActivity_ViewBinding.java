package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class SetFingerActivity_ViewBinding implements Unbinder {
  private SetFingerActivity target;

  private View viewLlBack;

  private View viewRlChangePwd;

  private View viewIvFingerOpen;

  private View viewIvFingerClose;

  public SetFingerActivity_ViewBinding(SetFingerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetFingerActivity_ViewBinding(final SetFingerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivFingerOpen = Utils.findRequiredViewAsType(source, R.id.iv_finger_open, "field 'ivFingerOpen'", ImageView.class);
    target.ivFingerClose = Utils.findRequiredViewAsType(source, R.id.iv_finger_close, "field 'ivFingerClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "method 'onClick'");
    viewRlChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finger_open, "method 'onClick'");
    viewIvFingerOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finger_close, "method 'onClick'");
    viewIvFingerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetFingerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.ivFingerOpen = null;
    target.ivFingerClose = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlChangePwd.setOnClickListener(null);
    viewRlChangePwd = null;
    viewIvFingerOpen.setOnClickListener(null);
    viewIvFingerOpen = null;
    viewIvFingerClose.setOnClickListener(null);
    viewIvFingerClose = null;
  }
}
