/*
 * Connects a feedback detail activity to its layout. The constructor looks up 31 views by id
 * inside a source view and assigns each to a field of the activity. It then attaches debounced
 * click handlers to two views that forward the clicked view to the activity's onClick. All lookups
 * happen once, in the constructor, so the layout must already be in place when the binding is
 * created. unbind undoes every assignment and listener and may run only once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

/**
 * Wires the layout views of FeedBackDetailActivity to its fields and the back row and the service
 * entry to its onClick. unbind undoes this.
 */
public class FeedBackDetailActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null while bound. unbind clears it first and uses it as the guard against a
   * second call.
   */
  private FeedBackDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners without searching
   * the layout again.
   */
  private View backView;
  private View serviceView;

  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
    // Looks views up under the window's decor view, the root that holds the content layout, so
    // setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackDetailActivity_ViewBinding(final FeedBackDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // is not of the given class. A mismatched layout therefore fails here, at bind time, instead
    // of surfacing later as a null view.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_ydh, "field 'tvOrderNo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_qy, "field 'tvCompany'", TextView.class);
    target.tvGoodsSource = Utils.findRequiredViewAsType(source, R.id.tv_hy, "field 'tvGoodsSource'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_yfdj, "field 'tvUnitPrice'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_gxsj, "field 'tvUpdateTime'", TextView.class);
    target.tvZhWeight = Utils.findRequiredViewAsType(source, R.id.tv_zhzl, "field 'tvZhWeight'", TextView.class);
    target.tvXhWeight = Utils.findRequiredViewAsType(source, R.id.tv_xhzl, "field 'tvXhWeight'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.rlAnswerZh = Utils.findRequiredViewAsType(source, R.id.rl_answer_zhzl, "field 'rlAnswerZh'", RelativeLayout.class);
    target.rlAnswerXh = Utils.findRequiredViewAsType(source, R.id.rl_answer_xhzl, "field 'rlAnswerXh'", RelativeLayout.class);
    target.tvAnswerDescrib = Utils.findRequiredViewAsType(source, R.id.tv_answer_describ, "field 'tvAnswerDescrib'", TextView.class);
    target.llDefaultAnswer = Utils.findRequiredViewAsType(source, R.id.ll_default_answer, "field 'llDefaultAnswer'", LinearLayout.class);
    target.tvAnswerZh = Utils.findRequiredViewAsType(source, R.id.tv_answer_zh, "field 'tvAnswerZh'", TextView.class);
    target.tvAnswerXh = Utils.findRequiredViewAsType(source, R.id.tv_answer_xh, "field 'tvAnswerXh'", TextView.class);
    target.gvAnswer = Utils.findRequiredViewAsType(source, R.id.gv_answer, "field 'gvAnswer'", GridView.class);
    target.ivLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
    target.ivLeft4 = Utils.findRequiredViewAsType(source, R.id.iv_left4, "field 'ivLeft4'", ImageView.class);
    target.llXhzl = Utils.findRequiredViewAsType(source, R.id.ll_xhzl, "field 'llXhzl'", LinearLayout.class);
    target.rlRightXh = Utils.findRequiredViewAsType(source, R.id.rl_right_xhzl, "field 'rlRightXh'", RelativeLayout.class);
    target.tvRightXh = Utils.findRequiredViewAsType(source, R.id.tv_right_xhzl, "field 'tvRightXh'", TextView.class);
    target.rlRightZh = Utils.findRequiredViewAsType(source, R.id.rl_right_zhzl, "field 'rlRightZh'", RelativeLayout.class);
    target.tvRightZh = Utils.findRequiredViewAsType(source, R.id.tv_right_zhzl, "field 'tvRightZh'", TextView.class);
    target.ivLeft5Check = Utils.findRequiredViewAsType(source, R.id.iv_left5_check, "field 'ivLeft5Check'", ImageView.class);
    target.ivLeft6Check = Utils.findRequiredViewAsType(source, R.id.iv_left6_check, "field 'ivLeft6Check'", ImageView.class);
    target.tvAskDescrib = Utils.findRequiredViewAsType(source, R.id.tv_foreice_describ, "field 'tvAskDescrib'", TextView.class);
    target.llDefaultAsk = Utils.findRequiredViewAsType(source, R.id.ll_default_ask, "field 'llDefaultAsk'", LinearLayout.class);
    target.gvAsk = Utils.findRequiredViewAsType(source, R.id.gv_ask, "field 'gvAsk'", GridView.class);
    // Click targets are fetched as plain Views because only setOnClickListener is needed; the
    // description string names the target method in any failure message.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // being posted, so a double tap reaches onClick once. Both views share the activity's single
    // onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackDetailActivity target = this.target;
    // Reads the field into a local first, so the guard and the later clearing act on the same
    // reference. A second unbind throws here instead of failing on null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field of the activity is null, so code that touches one of them
    // later gets a NullPointerException.
    target.tvtitle = null;
    target.tvBack = null;
    target.tvOrderNo = null;
    target.tvCompany = null;
    target.tvGoodsSource = null;
    target.tvUnitPrice = null;
    target.tvUpdateTime = null;
    target.tvZhWeight = null;
    target.tvXhWeight = null;
    target.llAnswer = null;
    target.rlAnswerZh = null;
    target.rlAnswerXh = null;
    target.tvAnswerDescrib = null;
    target.llDefaultAnswer = null;
    target.tvAnswerZh = null;
    target.tvAnswerXh = null;
    target.gvAnswer = null;
    target.ivLeft1 = null;
    target.ivLeft2 = null;
    target.ivLeft3 = null;
    target.ivLeft4 = null;
    target.llXhzl = null;
    target.rlRightXh = null;
    target.tvRightXh = null;
    target.rlRightZh = null;
    target.tvRightZh = null;
    target.ivLeft5Check = null;
    target.ivLeft6Check = null;
    target.tvAskDescrib = null;
    target.llDefaultAsk = null;
    target.gvAsk = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so leaving them on the views would keep the activity reachable from those views.
    backView.setOnClickListener(null);
    backView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
