/*
 * Binds the views and click handlers of OrderGoodsSourseDetailActivity. The constructor looks up
 * each required view in the source hierarchy, stores it in the activity's fields, and routes
 * clicks on the rule row and the back row to the activity's onClick. unbind reverses this.
 * Construction must happen after the activity's layout is set, because each lookup fails when its
 * id is absent, and unbind may be called only once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class OrderGoodsSourseDetailActivity_ViewBinding implements Unbinder {
    private OrderGoodsSourseDetailActivity target;

    /**
     * These clickable views are kept so unbind can detach their listeners. The rule row is also
     * exposed through llRule; the back row is held only here.
     */
    private View viewGoRule;
    private View viewBack;

    public OrderGoodsSourseDetailActivity_ViewBinding(OrderGoodsSourseDetailActivity target) {
        // Uses the window's decor view as the search root, so every view added by setContentView
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public OrderGoodsSourseDetailActivity_ViewBinding(final OrderGoodsSourseDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view is not a TextView, and the error
        // message carries the quoted field name.
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'tvCompany'", TextView.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_xianlu, "field 'tvLine'", TextView.class);
        target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tvStartName'", TextView.class);
        target.tvEndName = Utils.findRequiredViewAsType(source, R.id.tv_end_name, "field 'tvEndName'", TextView.class);
        target.tvHwlx = Utils.findRequiredViewAsType(source, R.id.tv_hwlx, "field 'tvHwlx'", TextView.class);
        target.tvYfdj = Utils.findRequiredViewAsType(source, R.id.tv_yfdj, "field 'tvYfdj'", TextView.class);
        target.tvFdzl = Utils.findRequiredViewAsType(source, R.id.tv_fdzl, "field 'tvFdzl'", TextView.class);
        target.tvJsgz = Utils.findRequiredViewAsType(source, R.id.tv_jsgz, "field 'tvJsgz'", TextView.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvPerTon = Utils.findRequiredViewAsType(source, R.id.tv_perton, "field 'tvPerTon'", TextView.class);
        View view;
        // The view is found once as a plain View and then cast for the field, so a single lookup
        // serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_go_rule, "field 'llRule' and method 'onClick'");
        target.llRule = Utils.castView(view, R.id.ll_go_rule, "field 'llRule'", LinearLayout.class);
        viewGoRule = view;
        // The debouncing listener drops rapid repeated taps, then delegates to the activity's
        // onClick, which decides what to do from the view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back row is bound only for clicks; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderGoodsSourseDetailActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching fields of an
        // activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompany = null;
        target.tvLine = null;
        target.tvStartName = null;
        target.tvEndName = null;
        target.tvHwlx = null;
        target.tvYfdj = null;
        target.tvFdzl = null;
        target.tvJsgz = null;
        target.tvtitle = null;
        target.tvBack = null;
        target.tvPerTon = null;
        target.llRule = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        viewGoRule.setOnClickListener(null);
        viewGoRule = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
