/*
 * Butter Knife binder for AlbumVehicleActivity. The constructor looks up each required view in
 * source, assigns it to the activity's package-visible fields, and attaches debouncing click
 * listeners that forward to target.onClick. unbind reverses this by nulling those fields and
 * detaching the listeners, and it must be called at most once.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

/**
 * Holds the target plus the clickable views, so unbind can remove their listeners after the
 * activity's fields are cleared.
 */
public class AlbumVehicleActivity_ViewBinding implements Unbinder {
    private AlbumVehicleActivity target;

    /**
     * References kept only so unbind can detach listeners. The ll_back view has no activity field,
     * so it is tracked here only.
     */
    private View frontBgView;
    private View backBgView;
    private View endButtonView;
    private View backLayoutView;

    /**
     * Binds against the window's decor view, so the layout must already be set when this runs.
     */
    public AlbumVehicleActivity_ViewBinding(AlbumVehicleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired lookup throws if the id is absent or has the wrong type, and the quoted
     * string names the field or method in that error.
     */
    public AlbumVehicleActivity_ViewBinding(final AlbumVehicleActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.ivSelectFront = Utils.findRequiredViewAsType(source, R.id.iv_select_front, "field 'ivSelectFront'", ImageView.class);
        target.ivSelectBack = Utils.findRequiredViewAsType(source, R.id.iv_select_back, "field 'ivSelectBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_front_bg, "field 'ivFrontBg' and method 'onClick'");
        target.ivFrontBg = Utils.castView(view, R.id.iv_front_bg, "field 'ivFrontBg'", ImageView.class);
        frontBgView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
        // single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_bg, "field 'ivBackBg' and method 'onClick'");
        target.ivBackBg = Utils.castView(view, R.id.iv_back_bg, "field 'ivBackBg'", ImageView.class);
        backBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_end, "field 'btEnd' and method 'onClick'");
        target.btEnd = Utils.castView(view, R.id.bt_end, "field 'btEnd'", Button.class);
        endButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPass1 = Utils.findRequiredViewAsType(source, R.id.iv_pass1, "field 'ivPass1'", ImageView.class);
        target.ivPass2 = Utils.findRequiredViewAsType(source, R.id.iv_pass2, "field 'ivPass2'", ImageView.class);
        // This view has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumVehicleActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvBack = null;
        target.tvTips = null;
        target.ivSelectFront = null;
        target.ivSelectBack = null;
        target.ivFrontBg = null;
        target.ivBackBg = null;
        target.btEnd = null;
        target.ivPass1 = null;
        target.ivPass2 = null;

        // Removing the listeners drops their references to the activity, which they captured as
        // target.
        frontBgView.setOnClickListener(null);
        frontBgView = null;
        backBgView.setOnClickListener(null);
        backBgView = null;
        endButtonView.setOnClickListener(null);
        endButtonView = null;
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
    }
}
