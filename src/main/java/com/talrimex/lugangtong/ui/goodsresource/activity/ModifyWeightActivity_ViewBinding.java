/*
 * Binds ModifyWeightActivity's view fields and clicks: the constructor looks up each required view
 * in source, stores it on the activity, and routes clicks on the save text, back row and clear
 * icon through debouncing listeners to onClick. unbind reverses this and may run only once.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class ModifyWeightActivity_ViewBinding implements Unbinder {
  private ModifyWeightActivity target;

  private View saveView;

  private View backView;

  private View clearView;

  public ModifyWeightActivity_ViewBinding(ModifyWeightActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyWeightActivity_ViewBinding(final ModifyWeightActivity target, View source) {
    this.target = target;

    View view;
    // The weight field is the view with id et_danjia in the layout.
    target.etZhongLiang = Utils.findRequiredViewAsType(source, R.id.et_danjia, "field 'etZhongLiang'", EditText.class);
    // tv_save is both a field and a click target, so it is looked up once, cast for the field and
    // kept in saveView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDes'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyWeightActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etZhongLiang = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.tvDes = null;
    target.tvUnit = null;
    target.llRule = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views
    // stop referencing it.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
