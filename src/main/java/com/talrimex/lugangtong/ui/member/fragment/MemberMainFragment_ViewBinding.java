/*
 * Binds the five view fields of MemberMainFragment by id from the given root view, throwing if a
 * required view is missing or has the wrong type; unbind sets those fields back to null.
 */
package com.talrimex.lugangtong.ui.member.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class MemberMainFragment_ViewBinding implements Unbinder {
  private MemberMainFragment target;

  /**
   * Runs on every ButterKnife.bind call, which onCreateView makes each time, including for the
   * cached root view.
   */
  public MemberMainFragment_ViewBinding(MemberMainFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.tabViewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewpager'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvdes = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvdes'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberMainFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.tabViewpager = null;
    target.etSearch = null;
    target.tvTips = null;
    target.tvdes = null;
  }
}
