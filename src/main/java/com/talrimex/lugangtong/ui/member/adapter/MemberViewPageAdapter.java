/*
 * Pages a fixed list of prebuilt views for a ViewPager, with optional titles. Each view is itself
 * the page key, so instantiateItem adds and returns it, and destroyItem removes it.
 */
package com.talrimex.lugangtong.ui.member.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：会员页面的数据适配器
 */
public class MemberViewPageAdapter extends PagerAdapter {
    private List<View> views;//视图列表
    private List<String> titles;//标题列表

    public MemberViewPageAdapter(List<View> views) {
        this(views, null);
    }

    public MemberViewPageAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
        // A null title list becomes an empty list, so getPageTitle can check its size without a
        // null test.
        if (titles == null) {
            this.titles = new ArrayList<>();
        }

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each view may be added only once, so it must be removed in destroyItem before the pager
        // adds it again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {//要实现这个方法，viewpage才会显示标题
        // An empty list yields "" for every page. A non-empty list needs one title per page, or
        // get(position) goes out of range.
        return titles.size() > 0 ? titles.get(position) : "";
    }
}
