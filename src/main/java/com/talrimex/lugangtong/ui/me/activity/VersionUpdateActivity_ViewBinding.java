/*
 * Binds VersionUpdateActivity's views from a root view into its package-visible fields and routes
 * taps on tv_update and ll_back to its onClick through debouncing listeners. unbind reverses every
 * assignment and detaches both listeners; a second unbind throws because the target reference is
 * cleared on the first.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  private VersionUpdateActivity target;

  /**
   * Kept so unbind can detach the click listener from the update button.
   */
  private View viewUpdate;

  private View viewBack;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvCurrVersion = Utils.findRequiredViewAsType(source, R.id.tv_curr_version, "field 'tvCurrVersion'", TextView.class);
    target.tvLatestVersion = Utils.findRequiredViewAsType(source, R.id.tv_latest_version, "field 'tvLatestVersion'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDes'", TextView.class);
    target.tvLatestDes = Utils.findRequiredViewAsType(source, R.id.tv_latest_des, "field 'tvLatestDes'", TextView.class);
    target.llCanUpdate = Utils.findRequiredViewAsType(source, R.id.ll_can_update, "field 'llCanUpdate'", LinearLayout.class);
    target.viewCanUpdate = Utils.findRequiredView(source, R.id.view_can_update, "field 'viewCanUpdate'");
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    viewUpdate = view;
    // The debouncing listener suppresses rapid repeat taps before calling the activity's onClick.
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
  }

  @Override
  public void unbind() {
    VersionUpdateActivity target = this.target;
    // Clearing target next makes this check fail on any later call, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvCurrVersion = null;
    target.tvLatestVersion = null;
    target.tvDes = null;
    target.tvLatestDes = null;
    target.llCanUpdate = null;
    target.viewCanUpdate = null;

    // Detaching the listeners drops their references to the activity held through the captured
    // target.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
