/*
 * Binds the evaluation screen's views and clicks to EvaluateCommitActivity. The constructor fills
 * the activity's view fields by resource id and attaches debounced listeners to stars 1 to 5, the
 * commit button and the back area, all calling the activity's one onClick. Stars 2 to 5 are both
 * fields and click targets, while star 1 is only a click target. unbind nulls the fields, then
 * detaches and drops each stored listener view, and may run only once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateCommitActivity_ViewBinding implements Unbinder {
  private EvaluateCommitActivity target;

  private View viewStar2;

  private View viewStar3;

  private View viewStar4;

  private View viewStar5;

  private View viewCommit;

  private View viewBack;

  private View viewStar1;

  public EvaluateCommitActivity_ViewBinding(EvaluateCommitActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor only works after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateCommitActivity_ViewBinding(final EvaluateCommitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, so the layout must contain
    // every id named here.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_order_time, "field 'tvCreatTime'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    // A single lookup serves both purposes: castView checks that the view is an ImageView for the
    // field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.star_2, "field 'ivStar2' and method 'onClick'");
    target.ivStar2 = Utils.castView(view, R.id.star_2, "field 'ivStar2'", ImageView.class);
    viewStar2 = view;
    // DebouncingOnClickListener ignores clicks that arrive again before the current one has been
    // handled, which keeps fast taps from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_3, "field 'ivStar3' and method 'onClick'");
    target.ivStar3 = Utils.castView(view, R.id.star_3, "field 'ivStar3'", ImageView.class);
    viewStar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_4, "field 'ivStar4' and method 'onClick'");
    target.ivStar4 = Utils.castView(view, R.id.star_4, "field 'ivStar4'", ImageView.class);
    viewStar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_5, "field 'ivStar5' and method 'onClick'");
    target.ivStar5 = Utils.castView(view, R.id.star_5, "field 'ivStar5'", ImageView.class);
    viewStar5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cbAnonymous'", CheckBox.class);
    target.gvItem = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'gvItem'", TagFlowLayout.class);
    // The commit and back views are looked up only for their listeners and are never stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Star 1 is bound only as a click target, which is why setStar never changes its image.
    view = Utils.findRequiredView(source, R.id.star_1, "method 'onClick'");
    viewStar1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateCommitActivity target = this.target;
    // Reading target into a local first lets the check reject a second unbind before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvBack = null;
    target.tvOrderNo = null;
    target.tvCreatTime = null;
    target.tvLine = null;
    target.tvCarNo = null;
    target.tvNamePhone = null;
    target.tvShow = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.cbAnonymous = null;
    target.gvItem = null;

    // Each stored view has its listener removed before the reference is dropped, so none of the
    // seven views can call onClick on the released activity.
    viewStar2.setOnClickListener(null);
    viewStar2 = null;
    viewStar3.setOnClickListener(null);
    viewStar3 = null;
    viewStar4.setOnClickListener(null);
    viewStar4 = null;
    viewStar5.setOnClickListener(null);
    viewStar5 = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStar1.setOnClickListener(null);
    viewStar1 = null;
  }
}
