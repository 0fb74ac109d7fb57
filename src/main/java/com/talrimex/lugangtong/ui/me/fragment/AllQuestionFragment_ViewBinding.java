/*
 * Connects AllQuestionFragment to its layout. The constructor finds the search box, refresh layout
 * and list by id and assigns them to the fragment's fields. It then routes clicks on four views to
 * the fragment's onClick through debouncing listeners, and unbind undoes all of this and may run
 * only once.
 */
package com.talrimex.lugangtong.ui.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class AllQuestionFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field first, so a second unbind finds null and throws instead of running
   * twice.
   */
  private AllQuestionFragment target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View ivClearView;

  private View ivSousuoFlagView;

  private View llBackView;

  private View llAddView;

  public AllQuestionFragment_ViewBinding(final AllQuestionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view is of another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    ivClearView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sousuo_flag, "method 'onClick'");
    ivSousuoFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mSrl = null;
    target.mRcv = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // to the fragment.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivSousuoFlagView.setOnClickListener(null);
    ivSousuoFlagView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
