/*
 * Attaches FAQActivity's three tab labels and three tab icons to its fields and routes clicks on
 * the three tab containers to its onClick. The id-to-tab mapping is done in FAQActivity.onClick,
 * so each listener here only forwards the clicked view. The containers are kept in fields so
 * unbind can detach their listeners, and unbind also nulls the activity's view fields.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  /**
   * Kept only so unbind can remove its listener; the same applies to fastHelpView and myZoneView.
   */
  private View allQuestionView;

  private View fastHelpView;

  private View myZoneView;

  public FAQActivity_ViewBinding(FAQActivity target) {
    // Binds against the decor view, so every id is looked up in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, so all six views have
    // to exist in activity_faq_layout.
    target.tvQbwt = Utils.findRequiredViewAsType(source, R.id.tv_qbwt, "field 'tvQbwt'", TextView.class);
    target.tvKjbz = Utils.findRequiredViewAsType(source, R.id.tv_kjbz, "field 'tvKjbz'", TextView.class);
    target.tvWdzq = Utils.findRequiredViewAsType(source, R.id.tv_wdzq, "field 'tvWdzq'", TextView.class);
    target.ivQbwt = Utils.findRequiredViewAsType(source, R.id.iv_qbwt, "field 'ivQbwt'", ImageView.class);
    target.ivKjbz = Utils.findRequiredViewAsType(source, R.id.iv_kjbz, "field 'ivKjbz'", ImageView.class);
    target.ivWdzq = Utils.findRequiredViewAsType(source, R.id.iv_wdzq, "field 'ivWdzq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_allquestion, "method 'onClick'");
    allQuestionView = view;
    // All three listeners pass the clicked view on unchanged, and FAQActivity.onClick tells the
    // tabs apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fasthelp, "method 'onClick'");
    fastHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myzone, "method 'onClick'");
    myZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQbwt = null;
    target.tvKjbz = null;
    target.tvWdzq = null;
    target.ivQbwt = null;
    target.ivKjbz = null;
    target.ivWdzq = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    allQuestionView.setOnClickListener(null);
    allQuestionView = null;
    fastHelpView.setOnClickListener(null);
    fastHelpView = null;
    myZoneView.setOnClickListener(null);
    myZoneView = null;
  }
}
