/*
 * Connects AlbumDriverLicenseActivity's package-private view fields to views found by id, and
 * routes clicks on the front image, back image, end button and back row to its onClick. Each
 * listener is a DebouncingOnClickListener, which drops a second click arriving in quick
 * succession. unbind nulls the fields and removes the four listeners, and may be called only once.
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

public class AlbumDriverLicenseActivity_ViewBinding implements Unbinder {
  private AlbumDriverLicenseActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners later.
   */
  private View viewIvFrontBg;

  private View viewIvBackBg;

  private View viewBtEnd;

  private View viewLlBack;

  public AlbumDriverLicenseActivity_ViewBinding(AlbumDriverLicenseActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDriverLicenseActivity_ViewBinding(final AlbumDriverLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, when the id is missing from the layout or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivSelectFront = Utils.findRequiredViewAsType(source, R.id.iv_select_front, "field 'ivSelectFront'", ImageView.class);
    target.ivSelectBack = Utils.findRequiredViewAsType(source, R.id.iv_select_back, "field 'ivSelectBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_front_bg, "field 'ivFrontBg' and method 'onClick'");
    target.ivFrontBg = Utils.castView(view, R.id.iv_front_bg, "field 'ivFrontBg'", ImageView.class);
    viewIvFrontBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_bg, "field 'ivBackBg' and method 'onClick'");
    target.ivBackBg = Utils.castView(view, R.id.iv_back_bg, "field 'ivBackBg'", ImageView.class);
    viewIvBackBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_end, "field 'btEnd' and method 'onClick'");
    target.btEnd = Utils.castView(view, R.id.bt_end, "field 'btEnd'", Button.class);
    viewBtEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPass1 = Utils.findRequiredViewAsType(source, R.id.iv_pass1, "field 'ivPass1'", ImageView.class);
    target.ivPass2 = Utils.findRequiredViewAsType(source, R.id.iv_pass2, "field 'ivPass2'", ImageView.class);
    // ll_back only gets a click listener; the activity has no field for it, so it is held only
    // here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumDriverLicenseActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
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

    // Each listener captures the activity as target, so removing them stops the views from keeping
    // the activity reachable.
    viewIvFrontBg.setOnClickListener(null);
    viewIvFrontBg = null;
    viewIvBackBg.setOnClickListener(null);
    viewIvBackBg = null;
    viewBtEnd.setOnClickListener(null);
    viewBtEnd = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
