/*
 * Attaches CompanyWalletActivity's title, back-label and list views to its fields and sends
 * ll_back clicks to its onClick. unbind clears the fields and the click listener, and it can be
 * called only once.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class CompanyWalletActivity_ViewBinding implements Unbinder {
  private CompanyWalletActivity target;

  private View backView;

  public CompanyWalletActivity_ViewBinding(CompanyWalletActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyWalletActivity_ViewBinding(final CompanyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company_list, "field 'rvCompany'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyWalletActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.rvCompany = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
