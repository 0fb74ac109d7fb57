/*
 * Binds ModifyUnitPriceActivity's views and clicks in ButterKnife's generated style. The
 * constructor looks up each required view by id in source, assigns it to the activity's
 * package-private fields, and routes clicks on seven views to target.onClick through debouncing
 * listeners. Those seven views are kept so unbind can detach their listeners. unbind nulls the
 * activity's fields and throws if it is called a second time. The one-argument constructor binds
 * against the window's decor view, so the content view must already be set.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class ModifyUnitPriceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ModifyUnitPriceActivity target;
    /**
     * These view references exist only so unbind can remove the click listeners.
     */
    private View viewSave;
    private View viewClear;
    private View viewOpen;
    private View viewClose;
    private View viewBack;
    private View viewSelectEffectTime;
    private View viewSelectEffectStyle;

    public ModifyUnitPriceActivity_ViewBinding(ModifyUnitPriceActivity target) {
        // Binds against the decor view, so it finds views from the layout already set on the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyUnitPriceActivity_ViewBinding(final ModifyUnitPriceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or has the
        // wrong type.
        target.etDanJia = Utils.findRequiredViewAsType(source, R.id.et_danjia, "field 'etDanJia'", EditText.class);
        // tv_save is both a field and a click target, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewSave = view;
        // The debouncing listener drops rapid repeated taps before they reach onClick, which helps
        // avoid double submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
        target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        viewOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvEffectTime = Utils.findRequiredViewAsType(source, R.id.tv_effect_time, "field 'tvEffectTime'", TextView.class);
        target.tvEffectType = Utils.findRequiredViewAsType(source, R.id.tv_effect_type, "field 'tvEffectType'", TextView.class);
        target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
        target.llEffectTimeAndStyle = Utils.findRequiredViewAsType(source, R.id.ll_effct_time_style, "field 'llEffectTimeAndStyle'", LinearLayout.class);
        // ll_back and the views below have click handlers but no activity field.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_effect_time, "method 'onClick'");
        viewSelectEffectTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_effect_style, "method 'onClick'");
        viewSelectEffectStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyUnitPriceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDanJia = null;
        target.tvSave = null;
        target.tvTitle = null;
        target.tvBack = null;
        target.ivOpen = null;
        target.ivClose = null;
        target.tvEffectTime = null;
        target.tvEffectType = null;
        target.llRule = null;
        target.llEffectTimeAndStyle = null;

        // Listeners are cleared so the views no longer reference the activity after unbinding.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewOpen.setOnClickListener(null);
        viewOpen = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewSelectEffectTime.setOnClickListener(null);
        viewSelectEffectTime = null;
        viewSelectEffectStyle.setOnClickListener(null);
        viewSelectEffectStyle = null;
    }
}
