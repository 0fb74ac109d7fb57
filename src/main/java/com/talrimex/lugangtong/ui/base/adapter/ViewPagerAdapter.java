/*
 * Keeps an ordered list of fragments for a ViewPager. Each addFragment appends and notifies the
 * pager, so position n shows the nth fragment added, and getCount is always the list size.
 */
package com.talrimex.lugangtong.ui.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，按添加顺序显示
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // The pager re-reads getCount and the pages after this call; an out-of-range position in
        // getItem throws IndexOutOfBoundsException.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
