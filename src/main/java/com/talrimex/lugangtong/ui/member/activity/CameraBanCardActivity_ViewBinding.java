/*
 * Connects the activity's views and click handling. The constructor looks up five views and writes
 * them into the activity's package-private fields, then gives six buttons a debouncing listener
 * that forwards each click to the activity's single onClick switch. unbind reverses this and may
 * run once only: a second call throws IllegalStateException.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class CameraBanCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to detect a repeated
   * call.
   */
  private CameraBanCardActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View cancleSaveButton;

  private View saveButton;

  private View flashButtonBinding;

  private View takePhotoButton;

  private View cancleButton;

  private View llBackButton;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public CameraBanCardActivity_ViewBinding(CameraBanCardActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CameraBanCardActivity_ViewBinding(final CameraBanCardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the layout or the view is not of the given
    // class, so a layout change fails at binding time rather than later in initViews.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvScanType = Utils.findRequiredViewAsType(source, R.id.tv_scan_type, "field 'tvScanType'", TextView.class);
    target.btEnd = Utils.findRequiredViewAsType(source, R.id.bt_end, "field 'btEnd'", Button.class);
    target.llPortrait = Utils.findRequiredViewAsType(source, R.id.ll_portrait, "field 'llPortrait'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle_save_button, "method 'onClick'");
    cancleSaveButton = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicks, so a
    // fast double tap on save starts only one worker thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Every button forwards to the same target.onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flash_button, "method 'onClick'");
    flashButtonBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onClick'");
    takePhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_button, "method 'onClick'");
    cancleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CameraBanCardActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.tvScanType = null;
    target.btEnd = null;
    target.llPortrait = null;

    // Removing the listeners drops each view's reference to target through the anonymous listener.
    cancleSaveButton.setOnClickListener(null);
    cancleSaveButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    flashButtonBinding.setOnClickListener(null);
    flashButtonBinding = null;
    takePhotoButton.setOnClickListener(null);
    takePhotoButton = null;
    cancleButton.setOnClickListener(null);
    cancleButton = null;
    llBackButton.setOnClickListener(null);
    llBackButton = null;
  }
}
