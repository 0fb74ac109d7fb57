/*
 * Binds OrderSettlementRuleActivity's view fields to views in its layout by id, and routes clicks
 * on the ll_back view to the activity's onClick. The constructor does every lookup at once and
 * fails on any view that is missing or has the wrong type. unbind releases each reference and the
 * click listener, and it may be called only once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class OrderSettlementRuleActivity_ViewBinding implements Unbinder {
  private OrderSettlementRuleActivity target;

  private View backView;

  /**
   * Searches the activity's whole window decor view, so setContentView must already have run.
   */
  public OrderSettlementRuleActivity_ViewBinding(OrderSettlementRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the given class; the quoted
   * string names the field or method in that error message.
   */
  public OrderSettlementRuleActivity_ViewBinding(OrderSettlementRuleActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvGzmc = Utils.findRequiredViewAsType(source, R.id.tv_gzmc, "field 'tvGzmc'", TextView.class);
    target.tvHzdj = Utils.findRequiredViewAsType(source, R.id.tv_hzdj, "field 'tvHzdj'", TextView.class);
    target.tvMlgz = Utils.findRequiredViewAsType(source, R.id.tv_mlgz, "field 'tvMlgz'", TextView.class);
    target.tvHwks = Utils.findRequiredViewAsType(source, R.id.tv_hwks, "field 'tvHwks'", TextView.class);
    target.tvHwksStatus = Utils.findRequiredViewAsType(source, R.id.tv_hwks_status, "field 'tvHwksStatus'", TextView.class);
    target.tvHwkz = Utils.findRequiredViewAsType(source, R.id.tv_hwkz, "field 'tvHwkz'", TextView.class);
    target.tvHwkzStatus = Utils.findRequiredViewAsType(source, R.id.tv_hwkz_status, "field 'tvHwkzStatus'", TextView.class);
    target.tvYdws = Utils.findRequiredViewAsType(source, R.id.tv_ydws, "field 'tvYdws'", TextView.class);
    target.tvYdwsStatus = Utils.findRequiredViewAsType(source, R.id.tv_ydws_status, "field 'tvYdwsStatus'", TextView.class);
    target.tvYdwsSymbol = Utils.findRequiredViewAsType(source, R.id.tv_ydws_symbol, "field 'tvYdwsSymbol'", TextView.class);
    target.tvKoukuanxiang = Utils.findRequiredViewAsType(source, R.id.tv_koukuanxiang, "field 'tvKoukuanxiang'", TextView.class);
    target.tvKoukuanjine = Utils.findRequiredViewAsType(source, R.id.tv_koukuanjine, "field 'tvKoukuanjine'", TextView.class);
    target.tvOtherKoukuan = Utils.findRequiredViewAsType(source, R.id.tv_other_koukuan, "field 'tvOtherKoukuan'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.llKoukuan = Utils.findRequiredViewAsType(source, R.id.ll_koukuan, "field 'llKoukuan'", LinearLayout.class);
    View view;
    // The back view is kept in backView so unbind can detach its listener; the
    // DebouncingOnClickListener ignores a click that arrives before an earlier click has been
    // reset.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException instead of clearing
    // the fields again.
    OrderSettlementRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvGzmc = null;
    target.tvHzdj = null;
    target.tvMlgz = null;
    target.tvHwks = null;
    target.tvHwksStatus = null;
    target.tvHwkz = null;
    target.tvHwkzStatus = null;
    target.tvYdws = null;
    target.tvYdwsStatus = null;
    target.tvYdwsSymbol = null;
    target.tvKoukuanxiang = null;
    target.tvKoukuanjine = null;
    target.tvOtherKoukuan = null;
    target.mRecyclerView = null;
    target.llKoukuan = null;

    // Removing the listener ends the reference from the view back to the activity through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
