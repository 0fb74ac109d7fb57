/*
 * Wires a MeWebViewActivity to its layout by looking up its views under a root view and attaching
 * its back-row click, then undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as that root. The two-argument constructor fills four view fields on the
 * target and routes ll_back clicks to target.onClick through a debouncing listener. unbind may run
 * only once, because it nulls target first and throws on any later call.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class MeWebViewActivity_ViewBinding implements Unbinder {
  private MeWebViewActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View llBackView;

  public MeWebViewActivity_ViewBinding(MeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeWebViewActivity_ViewBinding(final MeWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The field names here must match the activity's fields exactly, since they are assigned
    // directly; the quoted text only labels the lookup in Butterknife's error message.
    target.wvMyWv = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wvMyWv'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The looked-up view is held in llBackView before the listener is set, so unbind can reach it
    // later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeWebViewActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMyWv = null;
    target.progressBar = null;
    target.tvTitle = null;
    target.tvBack = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
