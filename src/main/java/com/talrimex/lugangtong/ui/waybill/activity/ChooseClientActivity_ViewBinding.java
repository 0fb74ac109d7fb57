/*
 * Binds ChooseClientActivity's title, back label and list views and sends back-area clicks through
 * a debouncing listener to target.onClick; unbind reverses this and throws if called twice.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class ChooseClientActivity_ViewBinding implements Unbinder {
  private ChooseClientActivity target;

  private View backView;

  public ChooseClientActivity_ViewBinding(ChooseClientActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseClientActivity_ViewBinding(final ChooseClientActivity target, View source) {
    this.target = target;

    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvDes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The back area is not kept on the activity; only its listener is attached and remembered
    // here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseClientActivity target = this.target;
    // A second unbind call throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.tvTitle = null;
    target.mRecyclerView = null;

    // Removing the listener releases its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
