/*
 * Connects GoodsSourceSettleRuleActivity's @BindView fields and its onClick method to the views of
 * a layout, and undoes that in unbind. The constructor looks up each field's id in source through
 * ButterKnife's Utils, which throws if a view is missing or has the wrong type. It then routes
 * clicks on ll_back through a DebouncingOnClickListener to target.onClick. unbind nulls every
 * bound field and removes that listener, so it can succeed only once per binding.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class GoodsSourceSettleRuleActivity_ViewBinding implements Unbinder {
  private GoodsSourceSettleRuleActivity target;

  /**
   * Kept here because ll_back has no field in the activity, and unbind still needs it to detach
   * the listener.
   */
  private View backView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public GoodsSourceSettleRuleActivity_ViewBinding(GoodsSourceSettleRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSourceSettleRuleActivity_ViewBinding(final GoodsSourceSettleRuleActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted field name goes into the exception message if the lookup fails.
    target.tvGzmc = Utils.findRequiredViewAsType(source, R.id.tv_gzmc, "field 'tvGzmc'", TextView.class);
    target.tvHzdj = Utils.findRequiredViewAsType(source, R.id.tv_hzdj, "field 'tvHzdj'", TextView.class);
    target.tvMlgz = Utils.findRequiredViewAsType(source, R.id.tv_mlgz, "field 'tvMlgz'", TextView.class);
    target.tvYdws = Utils.findRequiredViewAsType(source, R.id.tv_ydws, "field 'tvYdws'", TextView.class);
    target.tvHwks = Utils.findRequiredViewAsType(source, R.id.tv_hwks, "field 'tvHwks'", TextView.class);
    target.tvHwkz = Utils.findRequiredViewAsType(source, R.id.tv_hwkz, "field 'tvHwkz'", TextView.class);
    target.tvKoukuanxiang = Utils.findRequiredViewAsType(source, R.id.tv_koukuanxiang, "field 'tvKoukuanxiang'", TextView.class);
    target.tvKoukuanjine = Utils.findRequiredViewAsType(source, R.id.tv_koukuanjine, "field 'tvKoukuanjine'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvYdwsStyle = Utils.findRequiredViewAsType(source, R.id.tv_ydws_style, "field 'tvYdwsStyle'", TextView.class);
    target.tvHwksStyle = Utils.findRequiredViewAsType(source, R.id.tv_hwks_style, "field 'tvHwksStyle'", TextView.class);
    target.tvHwkzStyle = Utils.findRequiredViewAsType(source, R.id.tv_hwkz_style, "field 'tvHwkzStyle'", TextView.class);
    target.tvDunshuXishu = Utils.findRequiredViewAsType(source, R.id.tv_andunshu_xishu, "field 'tvDunshuXishu'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvOtherKoukuan = Utils.findRequiredViewAsType(source, R.id.tv_other_koukuan, "field 'tvOtherKoukuan'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.llKoukuan = Utils.findRequiredViewAsType(source, R.id.ll_koukuan, "field 'llKoukuan'", LinearLayout.class);
    // The description "method 'onClick'" names the binding target in the error raised if ll_back
    // is absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and then nulled before the views are cleared, so a second unbind hits
    // the null check and throws.
    GoodsSourceSettleRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGzmc = null;
    target.tvHzdj = null;
    target.tvMlgz = null;
    target.tvYdws = null;
    target.tvHwks = null;
    target.tvHwkz = null;
    target.tvKoukuanxiang = null;
    target.tvKoukuanjine = null;
    target.tvSave = null;
    target.tvYdwsStyle = null;
    target.tvHwksStyle = null;
    target.tvHwkzStyle = null;
    target.tvDunshuXishu = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.tvOtherKoukuan = null;
    target.mRecyclerView = null;
    target.llKoukuan = null;

    // Removing the listener drops the anonymous class's reference to target along with the stored
    // view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
