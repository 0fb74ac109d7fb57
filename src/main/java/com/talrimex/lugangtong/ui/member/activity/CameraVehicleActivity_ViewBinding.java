/*
 * Wires CameraVehicleActivity's layout to the activity. The constructor looks up each required
 * view by id under the source view and stores ten of them in the activity's fields. It gives nine
 * clickable views a listener that forwards to the activity's single onClick(View) method. Views
 * that carry a listener are also kept in this object's own fields so that unbind can detach them
 * later. unbind clears the activity's view fields and the listeners, and a second call throws.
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

public class CameraVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private CameraVehicleActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * other View fields below.
   */
  private View ivFrontView;

  private View ivBackView;

  private View btEndView;

  private View cancelSaveButtonView;

  private View saveButtonView;

  private View flashButtonView;

  private View takePhotoButtonView;

  private View cancelButtonView;

  private View llBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public CameraVehicleActivity_ViewBinding(CameraVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraVehicleActivity_ViewBinding(final CameraVehicleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing from the layout or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvScanType = Utils.findRequiredViewAsType(source, R.id.tv_scan_type, "field 'tvScanType'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'ivFront' and method 'onClick'");
    target.ivFront = Utils.castView(view, R.id.iv_id_front, "field 'ivFront'", ImageView.class);
    ivFrontView = view;
    // Every listener forwards to target.onClick, which tells the views apart by id.
    // DebouncingOnClickListener drops a further click that arrives before the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_id_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_end, "field 'btEnd' and method 'onClick'");
    target.btEnd = Utils.castView(view, R.id.bt_end, "field 'btEnd'", Button.class);
    btEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPass1 = Utils.findRequiredViewAsType(source, R.id.iv_pass1, "field 'ivPass1'", ImageView.class);
    target.ivPass2 = Utils.findRequiredViewAsType(source, R.id.iv_pass2, "field 'ivPass2'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.include_bg, "field 'llBg'", LinearLayout.class);
    target.llOcrCam = Utils.findRequiredViewAsType(source, R.id.include_cam, "field 'llOcrCam'", LinearLayout.class);
    // The buttons from here on are click targets only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.cancle_save_button, "method 'onClick'");
    cancelSaveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flash_button, "method 'onClick'");
    flashButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onClick'");
    takePhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_button, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call throws IllegalStateException instead of
   * touching released views.
   */
  @Override
  public void unbind() {
    CameraVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvScanType = null;
    target.ivFront = null;
    target.ivBack = null;
    target.btEnd = null;
    target.ivPass1 = null;
    target.ivPass2 = null;
    target.llBg = null;
    target.llOcrCam = null;

    // Removing the listeners drops the references that the views hold back to the activity through
    // the anonymous listeners.
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btEndView.setOnClickListener(null);
    btEndView = null;
    cancelSaveButtonView.setOnClickListener(null);
    cancelSaveButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    flashButtonView.setOnClickListener(null);
    flashButtonView = null;
    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
