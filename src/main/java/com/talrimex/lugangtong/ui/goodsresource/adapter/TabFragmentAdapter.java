/*
 * Feeds a ViewPager from two caller-owned lists held by reference. The fragments list sets the
 * page count and each page's content, and the titles list labels the tabs by position.
 */
package com.talrimex.lugangtong.ui.goodsresource.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * 得到每个页面
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 每个页面的title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Modulo wraps a titles list shorter than fragments. With three fragments and two titles,
        // position 2 gets titles[0]. An empty titles list makes the % throw ArithmeticException.
        return titles.get(position % titles.size());
    }

    /**
     * 页面的总个数
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Delegates to FragmentPagerAdapter, which detaches the fragment rather than removing it from
     * the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
