/*
 * Connects MemberFragment's annotated view fields to the views in its inflated layout and clears
 * them again on unbind.
 */
package com.talrimex.lugangtong.ui.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  @UiThread
  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, naming the field in the message.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recle, "field 'mRecycle'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'btAdd'", Button.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // A second unbind throws; target is cleared first so the fragment's fields are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the fragment object lives on.
    target.mRecycle = null;
    target.mSrl = null;
    target.btAdd = null;
    target.etSearch = null;
    target.tvTips = null;
  }
}
