/*
 * Binds FingerLoginActivity's welcome text view and sends clicks on the change-mode and
 * fingerprint views to its onClick through Butterknife debouncing listeners. unbind undoes all of
 * this and can run only once.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class FingerLoginActivity_ViewBinding implements Unbinder {
  private FingerLoginActivity target;

  private View viewChangeMode;

  private View viewFingerTips;

  public FingerLoginActivity_ViewBinding(FingerLoginActivity target) {
    // Uses the window's decor view as the root, so the layout must already contain the views, or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public FingerLoginActivity_ViewBinding(final FingerLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_mode, "method 'onClick'");
    viewChangeMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finger_tips, "method 'onClick'");
    viewFingerTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FingerLoginActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;

    // Removing the listeners stops them from holding a reference to the activity after unbind.
    viewChangeMode.setOnClickListener(null);
    viewChangeMode = null;
    viewFingerTips.setOnClickListener(null);
    viewFingerTips = null;
  }
}
