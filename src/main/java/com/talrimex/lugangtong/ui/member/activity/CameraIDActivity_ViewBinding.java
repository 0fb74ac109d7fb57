/*
 * Binds CameraIDActivity's views and click handling to a root view, and releases them again. The
 * constructor looks up each required view by id and stores it in the activity's fields. For nine
 * clickable views it installs a DebouncingOnClickListener that forwards to target.onClick, and
 * keeps its own reference to each of them so unbind can detach the listener later. unbind works
 * once per instance; a second call throws IllegalStateException.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class CameraIDActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind clears it. The null value is what makes a repeated unbind fail.
     */
    private CameraIDActivity target;

    /**
     * These references exist only so unbind can remove listeners. Six of them (cancel-save, save,
     * flash, take-photo, cancel, back) have no matching field on the target.
     */
    private View ivFrontView;
    private View ivBackView;
    private View btEndView;
    private View cancelSaveView;
    private View saveView;
    private View flashView;
    private View takePhotoView;
    private View cancelView;
    private View llBackView;

    /**
     * Uses the window's decor view as the search root, so every id in the activity's window can be
     * found. This must run after setContentView, because findRequiredView throws when a required
     * id is absent.
     */
    public CameraIDActivity_ViewBinding(CameraIDActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CameraIDActivity_ViewBinding(final CameraIDActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not a TextView. The
        // quoted description only appears in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvScanType = Utils.findRequiredViewAsType(source, R.id.tv_scan_type, "field 'tvScanType'", TextView.class);
        View view;
        // For views that are both a field and a click target, the view is looked up once and then
        // cast. The field and the listener therefore share the same instance.
        view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'ivFront' and method 'onClick'");
        target.ivFront = Utils.castView(view, R.id.iv_id_front, "field 'ivFront'", ImageView.class);
        ivFrontView = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before the
        // previous click has been cleared on the main thread's queue. Each handler passes the
        // clicked view on, so target.onClick tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_id_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llPortrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'llPortrait'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_end, "field 'btEnd' and method 'onClick'");
        target.btEnd = Utils.castView(view, R.id.bt_end, "field 'btEnd'", Button.class);
        btEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivPass1 = Utils.findRequiredViewAsType(source, R.id.iv_pass1, "field 'ivPass1'", ImageView.class);
        target.ivPass2 = Utils.findRequiredViewAsType(source, R.id.iv_pass2, "field 'ivPass2'", ImageView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.include_bg, "field 'llBg'", LinearLayout.class);
        target.llOcrCam = Utils.findRequiredViewAsType(source, R.id.include_cam, "field 'llOcrCam'", LinearLayout.class);
        // Method-only bindings: the view gets a listener but is not assigned to any field of the
        // target.
        view = Utils.findRequiredView(source, R.id.cancle_save_button, "method 'onClick'");
        cancelSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flash_button, "method 'onClick'");
        flashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onClick'");
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle_button, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local variable and the field is cleared before any other work.
        // A second call therefore sees null and throws instead of clearing the fields twice.
        CameraIDActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the activity stop referencing its views once the binding is
        // released.
        target.tvTitle = null;
        target.tvBack = null;
        target.tvScanType = null;
        target.ivFront = null;
        target.ivBack = null;
        target.llPortrait = null;
        target.btEnd = null;
        target.ivPass1 = null;
        target.ivPass2 = null;
        target.llBg = null;
        target.llOcrCam = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture the target activity.
        ivFrontView.setOnClickListener(null);
        ivFrontView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btEndView.setOnClickListener(null);
        btEndView = null;
        cancelSaveView.setOnClickListener(null);
        cancelSaveView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        flashView.setOnClickListener(null);
        flashView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
