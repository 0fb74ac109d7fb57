/*
 * Binds the batch screen's views and click handlers for BatchSenOrderActivity using ButterKnife's
 * helper calls, and clears them again in unbind. The constructor looks up the recycler, two
 * buttons and two tips in the given root view. Both buttons send their clicks to the activity's
 * onClick through debouncing listeners. unbind nulls the fields, removes the listeners and can run
 * only once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class BatchSenOrderActivity_ViewBinding implements Unbinder {
  private BatchSenOrderActivity target;

  private View btBackOrderListView;
  private View btBackSendOrderView;

  public BatchSenOrderActivity_ViewBinding(BatchSenOrderActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BatchSenOrderActivity_ViewBinding(final BatchSenOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rl_batch, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_back_order_list, "field 'btBackOrderList' and method 'onClick'");
    target.btBackOrderList = Utils.castView(view, R.id.bt_back_order_list, "field 'btBackOrderList'", Button.class);
    btBackOrderListView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back_send_order, "field 'btBackSendorder' and method 'onClick'");
    target.btBackSendorder = Utils.castView(view, R.id.bt_back_send_order, "field 'btBackSendorder'", Button.class);
    btBackSendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    BatchSenOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.btBackOrderList = null;
    target.btBackSendorder = null;
    target.tvTip1 = null;
    target.tvTip2 = null;

    btBackOrderListView.setOnClickListener(null);
    btBackOrderListView = null;
    btBackSendOrderView.setOnClickListener(null);
    btBackSendOrderView = null;
  }
}
