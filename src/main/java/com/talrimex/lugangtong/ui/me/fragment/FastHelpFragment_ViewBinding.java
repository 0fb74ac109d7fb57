/*
 * Binds FastHelpFragment's title, back text, add icon and grid by id, and routes clicks on the add
 * icon and the back layout to the fragment's onClick. unbind nulls the fields and removes both
 * listeners, keeping the clicked views so it can do so.
 */
package com.talrimex.lugangtong.ui.me.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class FastHelpFragment_ViewBinding implements Unbinder {
  private FastHelpFragment target;

  /**
   * The add and back views are kept only so unbind can detach their click listeners.
   */
  private View addView;

  private View backView;

  public FastHelpFragment_ViewBinding(final FastHelpFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The add icon serves both as a field and as a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    addView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
    // The back layout is only a click source and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FastHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.ivAdd = null;
    target.gvList = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
