/*
 * Binds QRCodeActivity's view fields and clicks: the constructor looks up each required view in
 * source, assigns it to the activity, and sends clicks on the tv_save text and the back row
 * through debouncing listeners to onClick. unbind nulls the fields, removes both listeners and
 * throws if called twice.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View saveView;

  private View backView;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // With no explicit source, views are searched in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.ivAppEwm = Utils.findRequiredViewAsType(source, R.id.iv_app_ewm, "field 'ivAppEwm'", ImageView.class);
    target.ivWxEwm = Utils.findRequiredViewAsType(source, R.id.iv_wx_ewm, "field 'ivWxEwm'", ImageView.class);
    target.tvQiye = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'tvQiye'", TextView.class);
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    target.tvHwlx = Utils.findRequiredViewAsType(source, R.id.tv_hwlx, "field 'tvHwlx'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The view with id tv_save serves as the tvDownload field and as a click target, so it is
    // found once, cast, and kept in saveView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_save, "field 'tvDownload'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both QR container rows are bound as required views, so the layout must contain ll_qr_app and
    // ll_qr_wx or binding fails.
    target.llQRApp = Utils.findRequiredViewAsType(source, R.id.ll_qr_app, "field 'llQRApp'", LinearLayout.class);
    target.llQRWx = Utils.findRequiredViewAsType(source, R.id.ll_qr_wx, "field 'llQRWx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppEwm = null;
    target.ivWxEwm = null;
    target.tvQiye = null;
    target.tvQidian = null;
    target.tvZhongdian = null;
    target.tvHwlx = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.tvDownload = null;
    target.llQRApp = null;
    target.llQRWx = null;

    // The listeners are removed because each anonymous listener holds the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
