/*
 * Binds the activity's view fields by resource id and routes clicks on ll_back to its onClick,
 * using ButterKnife's helpers. Construct it once, after the content view is set, so the lookups
 * find the views. unbind then nulls every bound field and detaches the listener, and it may run
 * only once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateDetailActivity_ViewBinding implements Unbinder {

  private EvaluateDetailActivity target;

  private View viewLlBack;

  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateDetailActivity_ViewBinding(final EvaluateDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_eva_score, "field 'llScore'", LinearLayout.class);
    target.llNoEva = Utils.findRequiredViewAsType(source, R.id.ll_no_eva, "field 'llNoEva'", LinearLayout.class);
    target.gvItem = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'gvItem'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // Kept so unbind can remove the listener it installs.
    viewLlBack = view;
    // The debouncing listener drops a rapid second click, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvBack = null;
    target.tvShow = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.llScore = null;
    target.llNoEva = null;
    target.gvItem = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
