/*
 * Binds the goods-source screen's views and clicks to its activity. The constructor looks up six
 * views by resource id and stores them in the activity's fields. It then attaches debounced click
 * listeners to the back area and the search icon, and both call the activity's single onClick. The
 * two clickable views are kept here so that unbind can detach them, and unbind may run only once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class ChooseGoodsSourseActivity_ViewBinding implements Unbinder {
  private ChooseGoodsSourseActivity target;

  private View viewBack;

  private View viewSearchFlag;

  public ChooseGoodsSourseActivity_ViewBinding(ChooseGoodsSourseActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseGoodsSourseActivity_ViewBinding(final ChooseGoodsSourseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text only names the field in that error message.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvDes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    // Both clickable views go to the same onClick, so the activity has to tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sousuo_flag, "method 'onClick'");
    viewSearchFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseGoodsSourseActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.tvTitle = null;
    target.rlSearch = null;
    target.mRecyclerView = null;
    target.etSearch = null;
    target.tvNoData = null;

    // Listeners are detached before the references are dropped, so these views stop calling into
    // the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearchFlag.setOnClickListener(null);
    viewSearchFlag = null;
  }
}
