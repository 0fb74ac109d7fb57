/*
 * Binds QueryVerifiCodeActivity to its layout by finding six view fields under a root view and
 * routing three clickable views to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the root. All three click targets share the one onClick method, which
 * tells them apart by view id. unbind clears the fields and detaches every listener, and a second
 * call throws because target has been nulled.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class QueryVerifiCodeActivity_ViewBinding implements Unbinder {
  private QueryVerifiCodeActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove exactly the listeners set
   * here.
   */
  private View llBackView;

  private View tvSearchView;

  private View ivClearView;

  public QueryVerifiCodeActivity_ViewBinding(QueryVerifiCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryVerifiCodeActivity_ViewBinding(final QueryVerifiCodeActivity target, View source) {
    this.target = target;

    View view;
    // Field names are assigned directly on the activity, so renaming a view field there means
    // changing the matching line here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcl_verifi_code, "field 'mRcv'", RecyclerView.class);
    // The same local view variable is reused for each clickable view; its value is saved into the
    // matching field before it is overwritten.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // DebouncingOnClickListener wraps each click, and every one forwards the original view to
    // target.onClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QueryVerifiCodeActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvNoData = null;
    target.etSearch = null;
    target.llResult = null;
    target.mRcv = null;

    // Listeners are set to null before the references are dropped, so the views no longer call
    // back into the released activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
