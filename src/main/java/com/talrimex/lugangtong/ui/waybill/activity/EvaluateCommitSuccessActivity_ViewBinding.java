/*
 * Binds the one button on the submission success screen. The button gets a debounced listener that
 * calls the activity's onClick, and the view is kept so that unbind can remove the listener.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class EvaluateCommitSuccessActivity_ViewBinding implements Unbinder {
  private EvaluateCommitSuccessActivity target;

  private View viewGoOrder;

  public EvaluateCommitSuccessActivity_ViewBinding(EvaluateCommitSuccessActivity target) {
    // Looks the button up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateCommitSuccessActivity_ViewBinding(final EvaluateCommitSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_go_order, "method 'onClick'");
    viewGoOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works on the field directly: a second call finds it null and throws before touching
    // the button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener leaves the button with no reference back to the activity.
    viewGoOrder.setOnClickListener(null);
    viewGoOrder = null;
  }
}
