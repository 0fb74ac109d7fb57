/*
 * Fills GoodsSourceFragment's tab layout and pager fields from the inflated view and clears them
 * on unbind. The constructor performs the binding, and unbind both nulls the views and drops the
 * target, so an instance can be unbound only once.
 */
package com.talrimex.lugangtong.ui.goodsresource.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class GoodsSourceFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is what detects a second unbind.
   */
  private GoodsSourceFragment target;

  public GoodsSourceFragment_ViewBinding(GoodsSourceFragment target, View source) {
    this.target = target;

    // Looks the view up by id and checks its type; a missing view or wrong type throws, and the
    // message names the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsSourceFragment target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
