/*
 * Connects CameraDriverLicenseActivity to its layout by searching a root view for fixed ids,
 * assigning the activity's package-private view fields, and routing taps to the activity's
 * onClick. The constructor must run before the activity touches those fields. Each click-wired
 * view is also kept here so unbind can detach its listener. unbind clears both the activity's
 * fields and these references, and it may run only once.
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

public class CameraDriverLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind sees null and throws.
   */
  private CameraDriverLicenseActivity target;

  /**
   * Kept only so unbind can remove the click listener, which would otherwise keep a reference to
   * the activity.
   */
  private View viewIdFront;

  private View viewIdBack;

  private View viewEnd;

  private View viewCancelSave;

  private View viewSave;

  private View viewFlash;

  private View viewTakePhoto;

  private View viewCancel;

  private View viewBack;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found.
   */
  public CameraDriverLicenseActivity_ViewBinding(CameraDriverLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraDriverLicenseActivity_ViewBinding(final CameraDriverLicenseActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws an IllegalStateException if the id is missing or
    // the view has a different type, so a layout change breaks the constructor at once.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvScanType = Utils.findRequiredViewAsType(source, R.id.tv_scan_type, "field 'tvScanType'", TextView.class);
    // The same view instance is both stored in the activity field and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'ivFront' and method 'onClick'");
    target.ivFront = Utils.castView(view, R.id.iv_id_front, "field 'ivFront'", ImageView.class);
    viewIdFront = view;
    // ButterKnife's DebouncingOnClickListener uses a flag shared by all instances that is
    // re-enabled by a posted runnable, so a second tap landing before that runnable runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_id_back, "field 'ivBack'", ImageView.class);
    viewIdBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_end, "field 'btEnd' and method 'onClick'");
    target.btEnd = Utils.castView(view, R.id.bt_end, "field 'btEnd'", Button.class);
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPass1 = Utils.findRequiredViewAsType(source, R.id.iv_pass1, "field 'ivPass1'", ImageView.class);
    target.ivPass2 = Utils.findRequiredViewAsType(source, R.id.iv_pass2, "field 'ivPass2'", ImageView.class);
    // These ids are bound only for clicks, with no activity field, but they must still exist in
    // the layout or the constructor throws.
    view = Utils.findRequiredView(source, R.id.cancle_save_button, "method 'onClick'");
    viewCancelSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flash_button, "method 'onClick'");
    viewFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onClick'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_button, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraDriverLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so repeated calls fail at the check
    // above instead of clearing the fields twice.
    this.target = null;

    // After this the activity's bound fields are null, so any later use of them in the activity
    // fails with a NullPointerException.
    target.tvTitle = null;
    target.tvBack = null;
    target.tvScanType = null;
    target.ivFront = null;
    target.ivBack = null;
    target.btEnd = null;
    target.ivPass1 = null;
    target.ivPass2 = null;

    // Detaching each listener drops the listener's captured reference to the activity before the
    // stored view reference is cleared.
    viewIdFront.setOnClickListener(null);
    viewIdFront = null;
    viewIdBack.setOnClickListener(null);
    viewIdBack = null;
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
