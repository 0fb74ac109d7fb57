/*
 * Butter Knife binding that fills AccountCancelActivity's six TextView fields from a view tree and
 * routes clicks on ll_back to its onClick. unbind reverses this once by nulling the fields, the
 * listener and the stored target, and a second call throws.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class AccountCancelActivity_ViewBinding implements Unbinder {
  private AccountCancelActivity target;

  private View llBack;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole content
   * set by setContentView.
   */
  public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelActivity_ViewBinding(final AccountCancelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // of another type, so the layout must contain every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_agreement1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_agreement2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_agreement3, "field 'tvContent3'", TextView.class);
    target.tvAgreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_agreement_title, "field 'tvAgreeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBack = view;
    // DebouncingOnClickListener ignores clicks arriving before the previous one has been released,
    // so a rapid double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvAgreeTitle = null;

    // Removing the listener drops the anonymous class's reference to target, so the back view no
    // longer keeps the activity reachable.
    llBack.setOnClickListener(null);
    llBack = null;
  }
}
