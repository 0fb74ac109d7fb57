/*
 * Binds QuestionDetailActivity to its layout by finding eleven view fields under a root view and
 * routing ll_back clicks to the activity's onClick. The one-argument constructor uses the window's
 * decor view as that root. unbind nulls target first, then each field, then detaches the click
 * listener, so a second call throws. The activity's grids, text views and placeholder blocks are
 * all filled through these fields, so they must be bound before its initViews runs.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * Only ll_back gets a click listener, and this field keeps it so unbind can detach it.
   */
  private View llBackView;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // The activity's field is spelled tvtitle, and the assignment must use that exact name.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvAskTime = Utils.findRequiredViewAsType(source, R.id.tv_ask_time, "field 'tvAskTime'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvAskContent = Utils.findRequiredViewAsType(source, R.id.tv_ask_content, "field 'tvAskContent'", TextView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    // The ask and answer grids, with their placeholder blocks, are looked up here; showDetail
    // switches their visibility against each other.
    target.mGvAsk = Utils.findRequiredViewAsType(source, R.id.gv_ask, "field 'mGvAsk'", GridView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.llDefaultAnswer = Utils.findRequiredViewAsType(source, R.id.ll_default_answer, "field 'llDefaultAnswer'", LinearLayout.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.mGvAnswer = Utils.findRequiredViewAsType(source, R.id.gv_answer, "field 'mGvAnswer'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // Clicks are debounced and forwarded with the clicked view so the activity's onClick can match
    // ll_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvBack = null;
    target.tvAskTime = null;
    target.tvAnswerTime = null;
    target.tvAskContent = null;
    target.tvAnswerContent = null;
    target.mGvAsk = null;
    target.llDefault = null;
    target.llDefaultAnswer = null;
    target.llAnswer = null;
    target.mGvAnswer = null;

    // The listener is removed before the reference is dropped, so the back row no longer calls
    // into the released activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
