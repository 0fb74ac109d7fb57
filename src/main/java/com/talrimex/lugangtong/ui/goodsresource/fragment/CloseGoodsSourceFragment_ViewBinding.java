/*
 * Connects CloseGoodsSourceFragment's view fields and search-button click to the inflated layout,
 * and unbind reverses every assignment.
 */
package com.talrimex.lugangtong.ui.goodsresource.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class CloseGoodsSourceFragment_ViewBinding implements Unbinder {
  private CloseGoodsSourceFragment target;

  private View viewSearch;

  public CloseGoodsSourceFragment_ViewBinding(final CloseGoodsSourceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    // DebouncingOnClickListener drops clicks that follow too soon after another, so rapid taps
    // trigger one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CloseGoodsSourceFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSrl = null;
    target.etSearch = null;
    target.tvTips = null;

    // Detaching the listener drops its hold on the fragment, captured through target.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
