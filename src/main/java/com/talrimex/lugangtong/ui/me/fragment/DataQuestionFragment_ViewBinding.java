/*
 * Looks up DataQuestionFragment's list and refresh views in the inflated layout by id and assigns
 * them to its fields, then nulls those fields again on unbind; findRequiredViewAsType throws if a
 * view is missing or has the wrong type.
 */
package com.talrimex.lugangtong.ui.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class DataQuestionFragment_ViewBinding implements Unbinder {
  private DataQuestionFragment target;

  public DataQuestionFragment_ViewBinding(DataQuestionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DataQuestionFragment target = this.target;
    // Bindings can be cleared once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSrl = null;
  }
}
