/*
 * Binds UpLoadLicenseActivity's prompt texts, tab views and background images by id. It routes
 * clicks on the two tabs, the back row, the camera button and the album button to the activity's
 * onClick. The constructor must run before the activity touches those fields. unbind, called once,
 * nulls the fields and removes the five listeners held here.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class UpLoadLicenseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second call finds it null and throws.
     */
    private UpLoadLicenseActivity target;

    /**
     * Clickable views are kept so unbind can detach their listeners; none of them is stored in an
     * activity field.
     */
    private View viewIc;
    private View viewPaper;
    private View viewBack;
    private View viewCamera;
    private View viewAlbum;

    public UpLoadLicenseActivity_ViewBinding(UpLoadLicenseActivity target) {
        // Searches the whole window from its decor view, so setContentView must already have run
        // or the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public UpLoadLicenseActivity_ViewBinding(final UpLoadLicenseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvFixIC = Utils.findRequiredViewAsType(source, R.id.tv_fix_ic, "field 'tvFixIC'", TextView.class);
        target.tvFixPaper = Utils.findRequiredViewAsType(source, R.id.tv_fix_paper, "field 'tvFixPaper'", TextView.class);
        // viewFixIC and viewFixPaper are bound as plain Views; their visibility is what onClick
        // reads to choose ic_type for road transport permits.
        target.viewFixIC = Utils.findRequiredView(source, R.id.view_ic, "field 'viewFixIC'");
        target.viewFixPaper = Utils.findRequiredView(source, R.id.view_paper, "field 'viewFixPaper'");
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
        target.llRoadTransport = Utils.findRequiredViewAsType(source, R.id.ll_road_transport, "field 'llRoadTransport'", LinearLayout.class);
        target.viewRoadTransport = Utils.findRequiredView(source, R.id.view_road_transport, "field 'viewRoadTransport'");
        // Each listener is debounced against rapid repeat taps and forwards the clicked view, so
        // onClick tells the five sources apart only by view id.
        view = Utils.findRequiredView(source, R.id.ll_ic, "method 'onClick'");
        this.viewIc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_paper, "method 'onClick'");
        this.viewPaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_camera, "method 'onClick'");
        this.viewCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_album, "method 'onClick'");
        this.viewAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes a repeated unbind stop with
        // IllegalStateException instead of touching the views again.
        UpLoadLicenseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvBack = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvFixIC = null;
        target.tvFixPaper = null;
        target.viewFixIC = null;
        target.viewFixPaper = null;
        target.ivBg = null;
        target.ivBg2 = null;
        target.llRoadTransport = null;
        target.viewRoadTransport = null;

        // Removing the anonymous listeners, which hold the activity, stops the views from keeping
        // it reachable; these fields are non-null here because the constructor set all of them or
        // threw.
        this.viewIc.setOnClickListener(null);
        this.viewIc = null;
        this.viewPaper.setOnClickListener(null);
        this.viewPaper = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewCamera.setOnClickListener(null);
        this.viewCamera = null;
        this.viewAlbum.setOnClickListener(null);
        this.viewAlbum = null;
    }
}
