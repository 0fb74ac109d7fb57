/*
 * Binds a camera screen's views and clicks to its activity. The constructor looks up each required
 * view by id under a root view, stores typed references in the activity's fields, and attaches a
 * debouncing listener that forwards every click to the activity's single onClick method. Each
 * clickable view is also kept in a field of this object, so unbind can detach its listener after
 * the activity's fields are cleared. Binding must run once the layout holding these ids is in
 * place, and unbind works only once: a second call throws.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class CameraRoadTransportActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private CameraRoadTransportActivity target;

    /**
     * Ten clickable views kept for unbind; four also back activity fields, while the other six are
     * reachable only here and through onClick's argument.
     */
    private View viewIdFront;
    private View viewIdBack;
    private View viewIcBg;
    private View viewEnd;
    private View viewCancelSave;
    private View viewSave;
    private View viewFlash;
    private View viewTakePhoto;
    private View viewCancel;
    private View viewBack;

    /**
     * Uses the window's decor view as the lookup root, so any view in the activity's window
     * content can be found.
     */
    public CameraRoadTransportActivity_ViewBinding(CameraRoadTransportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CameraRoadTransportActivity_ViewBinding(final CameraRoadTransportActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes the lookup throw, and the quoted
        // description names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvScanType = Utils.findRequiredViewAsType(source, R.id.tv_scan_type, "field 'tvScanType'", TextView.class);
        // Looked up and cast in two steps because the same view needs both a typed field and a
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'ivFront' and method 'onClick'");
        target.ivFront = Utils.castView(view, R.id.iv_id_front, "field 'ivFront'", ImageView.class);
        viewIdFront = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread
        // re-enables clicks after the last one, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view routes here, so onClick must tell the sources apart by the
                // view's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_id_back, "field 'ivBack'", ImageView.class);
        viewIdBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ic_bg, "field 'ivICBg' and method 'onClick'");
        target.ivICBg = Utils.castView(view, R.id.iv_ic_bg, "field 'ivICBg'", ImageView.class);
        viewIcBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llPaper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'llPaper'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_end, "field 'btEnd' and method 'onClick'");
        target.btEnd = Utils.castView(view, R.id.bt_end, "field 'btEnd'", Button.class);
        viewEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlIC = Utils.findRequiredViewAsType(source, R.id.rl_ic, "field 'rlIC'", RelativeLayout.class);
        target.ivPass1 = Utils.findRequiredViewAsType(source, R.id.iv_pass1, "field 'ivPass1'", ImageView.class);
        target.ivPass2 = Utils.findRequiredViewAsType(source, R.id.iv_pass2, "field 'ivPass2'", ImageView.class);
        target.ivPass3 = Utils.findRequiredViewAsType(source, R.id.iv_pass3, "field 'ivPass3'", ImageView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.include_bg, "field 'llBg'", LinearLayout.class);
        target.llOcrCam = Utils.findRequiredViewAsType(source, R.id.include_cam, "field 'llOcrCam'", LinearLayout.class);
        // Only a listener is bound here, with no activity field, so the activity sees this view
        // just as onClick's argument.
        view = Utils.findRequiredView(source, R.id.cancle_save_button, "method 'onClick'");
        viewCancelSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flash_button, "method 'onClick'");
        viewFlash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onClick'");
        viewTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle_button, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled before any cleanup, so a second unbind hits
        // the check and throws instead of clearing twice.
        CameraRoadTransportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to views it no longer shows; any
        // code reading them after unbind gets null.
        target.tvTitle = null;
        target.tvBack = null;
        target.tvScanType = null;
        target.ivFront = null;
        target.ivBack = null;
        target.ivICBg = null;
        target.llPaper = null;
        target.btEnd = null;
        target.rlIC = null;
        target.ivPass1 = null;
        target.ivPass2 = null;
        target.ivPass3 = null;
        target.llBg = null;
        target.llOcrCam = null;

        // Each listener is an inner class that holds the activity, so removing it stops the view
        // from keeping the activity reachable; the view fields are nulled after that.
        viewIdFront.setOnClickListener(null);
        viewIdFront = null;
        viewIdBack.setOnClickListener(null);
        viewIdBack = null;
        viewIcBg.setOnClickListener(null);
        viewIcBg = null;
        viewEnd.setOnClickListener(null);
        viewEnd = null;
        viewCancelSave.setOnClickListener(null);
        viewCancelSave = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewFlash.setOnClickListener(null);
        viewFlash = null;
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
