/*
 * Wires PerfectDriverInfoActivity's view fields and click handling to its layout. The constructor
 * looks up each required id under the source view and stores it in the activity field of the
 * matching type. For the six photo views and the back row it also installs a debouncing listener
 * that forwards to the activity's onClick. Each clickable view is kept in a field of this binder
 * so that unbind can detach its listener; unbind then nulls every activity field, leaving the
 * binder spent.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

/**
 * Serves one activity. unbind nulls target, which marks the binder as already used.
 */
public class PerfectDriverInfoActivity_ViewBinding implements Unbinder {
    private PerfectDriverInfoActivity target;

    /**
     * Kept only so unbind can remove their listeners. tvSelectDate and the text views get no
     * listener, so they need no such field.
     */
    private View shenfenzhengZhuyeView;
    private View shenfenzhengFuyeView;
    private View jiashizhengZhuyeView;
    private View jiashizhengFuyeView;
    private View congyezigeZhuyeView;
    private View congyezigeFuyeView;
    private View backView;

    public PerfectDriverInfoActivity_ViewBinding(PerfectDriverInfoActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PerfectDriverInfoActivity_ViewBinding(final PerfectDriverInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted description names the field in that error.
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tvIdNo'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvPhone'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_driver_state, "field 'tvState'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
        // The lookup and the cast are split here because the same view is needed both as a typed
        // field and, untyped, for the listener and for shenfenzhengZhuyeView.
        view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu' and method 'onClick'");
        target.ivShenfenzhengzhu = Utils.castView(view, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu'", ImageView.class);
        shenfenzhengZhuyeView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, then forwards the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu' and method 'onClick'");
        target.ivShenfenzhengfu = Utils.castView(view, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu'", ImageView.class);
        shenfenzhengFuyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jiashizheng_zhuye, "field 'ivJiashizhengzhu' and method 'onClick'");
        target.ivJiashizhengzhu = Utils.castView(view, R.id.iv_jiashizheng_zhuye, "field 'ivJiashizhengzhu'", ImageView.class);
        jiashizhengZhuyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jiashizheng_fuye, "field 'ivJiashizhengfu' and method 'onClick'");
        target.ivJiashizhengfu = Utils.castView(view, R.id.iv_jiashizheng_fuye, "field 'ivJiashizhengfu'", ImageView.class);
        jiashizhengFuyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_congyezige_zhuye, "field 'ivCongyezhu' and method 'onClick'");
        target.ivCongyezhu = Utils.castView(view, R.id.iv_congyezige_zhuye, "field 'ivCongyezhu'", ImageView.class);
        congyezigeZhuyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_congyezige_fuye, "field 'ivCongyefu' and method 'onClick'");
        target.ivCongyefu = Utils.castView(view, R.id.iv_congyezige_fuye, "field 'ivCongyefu'", ImageView.class);
        congyezigeFuyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        // The back row has no field in the activity, only a click handler, so it is held in
        // backView alone.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PerfectDriverInfoActivity target = this.target;
        // A second unbind call fails fast instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the state check above catches any later call.
        this.target = null;

        target.tvtitle = null;
        target.tvBack = null;
        target.tvIdNo = null;
        target.tvPhone = null;
        target.tvReason = null;
        target.tvState = null;
        target.tvName = null;
        target.ivShenfenzhengzhu = null;
        target.ivShenfenzhengfu = null;
        target.ivJiashizhengzhu = null;
        target.ivJiashizhengfu = null;
        target.ivCongyezhu = null;
        target.ivCongyefu = null;
        target.tvSelectDate = null;

        // The listeners capture the activity, so detaching them stops the views from keeping it
        // reachable.
        shenfenzhengZhuyeView.setOnClickListener(null);
        shenfenzhengZhuyeView = null;
        shenfenzhengFuyeView.setOnClickListener(null);
        shenfenzhengFuyeView = null;
        jiashizhengZhuyeView.setOnClickListener(null);
        jiashizhengZhuyeView = null;
        jiashizhengFuyeView.setOnClickListener(null);
        jiashizhengFuyeView = null;
        congyezigeZhuyeView.setOnClickListener(null);
        congyezigeZhuyeView = null;
        congyezigeFuyeView.setOnClickListener(null);
        congyezigeFuyeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
