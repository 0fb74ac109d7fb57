/*
 * Connects CaptainDetailActivity's fields to views found under the source view. It routes clicks
 * on the add-card row and the back row to the activity's onClick(View). Eleven views go into the
 * activity's fields, and the two clickable ones are also kept here so unbind can remove their
 * listeners. unbind clears all of these and throws IllegalStateException on a second call.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class CaptainDetailActivity_ViewBinding implements Unbinder {
  private CaptainDetailActivity target;

  private View llSaveCardView;

  private View llBackView;

  public CaptainDetailActivity_ViewBinding(CaptainDetailActivity target) {
    // Uses the decor view, so setContentView must run before this binding is created; otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CaptainDetailActivity_ViewBinding(final CaptainDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
    target.tvEditState = Utils.findRequiredViewAsType(source, R.id.tv_edit_state, "field 'tvEditState'", TextView.class);
    target.tvAuthOption = Utils.findRequiredViewAsType(source, R.id.tv_auth_opinion, "field 'tvAuthOption'", TextView.class);
    target.tvCaptainID = Utils.findRequiredViewAsType(source, R.id.tv_captain_id, "field 'tvCaptainID'", TextView.class);
    target.tvCaptainName = Utils.findRequiredViewAsType(source, R.id.tv_captain_name, "field 'tvCaptainName'", TextView.class);
    target.ivCaptainSTate = Utils.findRequiredViewAsType(source, R.id.iv_captain_state, "field 'ivCaptainSTate'", ImageView.class);
    // llSaveCard is both a field and a click target. CaptainDetailActivity hides it in
    // order-detail mode, but it keeps its listener.
    view = Utils.findRequiredView(source, R.id.ll_add_captain_savecard, "field 'llSaveCard' and method 'onClick'");
    target.llSaveCard = Utils.castView(view, R.id.ll_add_captain_savecard, "field 'llSaveCard'", LinearLayout.class);
    llSaveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mServerCardRecycler = Utils.findRequiredViewAsType(source, R.id.rv_server_captain_savecard, "field 'mServerCardRecycler'", RecyclerView.class);
    target.mLocalCardRecycler = Utils.findRequiredViewAsType(source, R.id.rv_local_captain_savecard, "field 'mLocalCardRecycler'", RecyclerView.class);
    // ll_back is bound only for its click, which makes the activity finish.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing target first makes a repeated unbind fail at once instead of touching views that were
   * already released.
   */
  @Override
  public void unbind() {
    CaptainDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvAuthState = null;
    target.tvEditState = null;
    target.tvAuthOption = null;
    target.tvCaptainID = null;
    target.tvCaptainName = null;
    target.ivCaptainSTate = null;
    target.llSaveCard = null;
    target.mServerCardRecycler = null;
    target.mLocalCardRecycler = null;

    // Removing the listeners drops the references from these views back to the activity.
    llSaveCardView.setOnClickListener(null);
    llSaveCardView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
