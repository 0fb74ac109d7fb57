/*
 * Binds CancelOrderActivity's views by resource id and routes clicks on the get-code button, the
 * delete button and the back area to target.onClick through debouncing listeners. unbind clears
 * the fields and removes those listeners; it may run only once per binding.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View btGetCodeView;
  private View btDeleteView;
  private View backView;

  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, using the quoted
    // text in the message.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_curr_account, "field 'tvAccount'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvLength'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_del_reason, "field 'etReason'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", Button.class);
    // Kept so unbind can remove the listener later.
    btGetCodeView = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate SMS or cancel
    // requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "field 'btDelete' and method 'onClick'");
    target.btDelete = Utils.castView(view, R.id.bt_del, "field 'btDelete'", Button.class);
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back area is not stored on the activity; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CancelOrderActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvBack = null;
    target.tvAccount = null;
    target.tvLength = null;
    target.etPhone = null;
    target.etReason = null;
    target.etYzm = null;
    target.btGetCode = null;
    target.btDelete = null;

    // Removing the listeners drops their references to the activity.
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
