/*
 * Binds OrderProcessActivity's header texts, the progress toggle's text and icon, and the progress
 * RecyclerView. It routes clicks on the back row and on the progress toggle row to the activity's
 * onClick, which decides what to do from the view id. The constructor must run after the layout is
 * set, because each lookup fails when its id is missing. unbind nulls the fields, detaches both
 * listeners and fails if it is called twice.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class OrderProcessActivity_ViewBinding implements Unbinder {
    private OrderProcessActivity target;

    /**
     * Kept only for unbind; neither row is exposed as an activity field.
     */
    private View viewBack;
    private View viewShouqijindu;

    public OrderProcessActivity_ViewBinding(OrderProcessActivity target) {
        // Uses the decor view as the root, so the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public OrderProcessActivity_ViewBinding(final OrderProcessActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        // Here the ids differ from the field names: tv_order_status fills tvLatestStatus and
        // tv_sq_zk_jindu fills tvShouqizhankai. The quoted field name is what appears in a lookup
        // failure.
        target.tvLatestStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvLatestStatus'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvOprateTime = Utils.findRequiredViewAsType(source, R.id.tv_operate_time, "field 'tvOprateTime'", TextView.class);
        target.tvShouqizhankai = Utils.findRequiredViewAsType(source, R.id.tv_sq_zk_jindu, "field 'tvShouqizhankai'", TextView.class);
        target.ivShouqizhankai = Utils.findRequiredViewAsType(source, R.id.iv_sq_zk_jindu, "field 'ivShouqizhankai'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack = view;
        // The debouncing listener drops rapid repeated taps, so finish or the toggle runs only
        // once per burst.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on ll_shouqijindu reach the expand/collapse branch of onClick.
        view = Utils.findRequiredView(source, R.id.ll_shouqijindu, "method 'onClick'");
        viewShouqijindu = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderProcessActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvBack = null;
        target.tvLatestStatus = null;
        target.tvPhone = null;
        target.tvOprateTime = null;
        target.tvShouqizhankai = null;
        target.ivShouqizhankai = null;
        target.mRecycler = null;

        // Detaching the listeners stops the views from holding the activity through them.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShouqijindu.setOnClickListener(null);
        viewShouqijindu = null;
    }
}
