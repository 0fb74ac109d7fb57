/*
 * Binds MainActivity's pager, radio group and four tab radio buttons to its fields by view id,
 * looking them up in the decor view when no source is given. findRequiredViewAsType fails at bind
 * time if a view is missing or of the wrong type. unbind nulls the same fields and throws if
 * called a second time.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbHuoyuan = Utils.findRequiredViewAsType(source, R.id.rb_huoyuan, "field 'mRbHuoyuan'", RadioButton.class);
    target.mRbYunDan = Utils.findRequiredViewAsType(source, R.id.rb_yundan, "field 'mRbYunDan'", RadioButton.class);
    target.mRbMember = Utils.findRequiredViewAsType(source, R.id.rb_member, "field 'mRbMember'", RadioButton.class);
    target.mRbFadan = Utils.findRequiredViewAsType(source, R.id.rb_fadan, "field 'mRbFadan'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mRbHuoyuan = null;
    target.mRbYunDan = null;
    target.mRbMember = null;
    target.mRbFadan = null;
  }
}
