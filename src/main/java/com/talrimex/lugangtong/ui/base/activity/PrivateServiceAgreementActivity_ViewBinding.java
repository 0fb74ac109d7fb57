package com.talrimex.lugangtong.ui.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

/**
 * Binds PrivateServiceAgreementActivity's title, back label, agreement title and five agreement
 * text views. It also routes clicks on ll_back to the activity's onClick. unbind clears those
 * fields, detaches the click listener and throws if bindings were already cleared.
 */
public class PrivateServiceAgreementActivity_ViewBinding implements Unbinder {
  private PrivateServiceAgreementActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  public PrivateServiceAgreementActivity_ViewBinding(PrivateServiceAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateServiceAgreementActivity_ViewBinding(final PrivateServiceAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_agreement1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_agreement2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_agreement3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_agreement4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_agreement5, "field 'tvContent5'", TextView.class);
    target.tvAgreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_agreement_title, "field 'tvAgreeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateServiceAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.tvAgreeTitle = null;

    // Detaching the listener releases the inner class that holds the target activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
