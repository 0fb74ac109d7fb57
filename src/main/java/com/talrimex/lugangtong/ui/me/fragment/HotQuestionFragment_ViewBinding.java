/*
 * Copies views from a HotQuestionFragment layout into the fragment's fields and routes taps on two
 * views to its onClick, then reverses all of it in unbind. Each lookup requires the id to exist in
 * source, and typed fields also require a matching view type, so a layout missing one fails here
 * in the constructor. The two clickable views are kept in fields only so unbind can remove their
 * listeners.
 */
package com.talrimex.lugangtong.ui.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class HotQuestionFragment_ViewBinding implements Unbinder {
  private HotQuestionFragment target;

  private View ivAddView;

  private View llBackView;

  public HotQuestionFragment_ViewBinding(final HotQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    // ll_back gets a click listener but no fragment field; llBackView is its only reference.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HotQuestionFragment target = this.target;
    // A second unbind, or any unbind after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.ivAdd = null;
    target.mSrl = null;
    target.mRcv = null;

    // Removing the listeners stops these views from calling back into the cleared target.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
