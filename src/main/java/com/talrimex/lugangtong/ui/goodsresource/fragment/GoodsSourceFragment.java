/*
 * Builds a two-tab page, open and closed goods sources, each backed by its own child fragment.
 * onCreateView binds the TabLayout and ViewPager, rebuilds the matching fragment and title lists,
 * gives them to a TabFragmentAdapter built on the child FragmentManager, and links the tabs to the
 * pager. onDestroyView releases the binding.
 */
package com.talrimex.lugangtong.ui.goodsresource.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.fragment.BaseFragment;
import com.talrimex.lugangtong.ui.base.fragment.TabFragment;
import com.talrimex.lugangtong.ui.goodsresource.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 货源页（权限 resource）：已开启、已关闭两个货源列表
 */
public class GoodsSourceFragment extends BaseFragment {

    /**
     * Both views are assigned by GoodsSourceFragment_ViewBinding during ButterKnife.bind and set
     * to null on unbind.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Paired with titles by index: entry n of each list describes the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_source_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // 视图重建时（切换主页标签）已有的子页面由 FragmentManager 按标签找回
        fragments.clear();
        titles.clear();
        // Insertion order fixes the tab order: index 0 is the open list and index 1 the closed
        // list, matching the titles added below.
        fragments.add(new TabFragment());
        fragments.add(new CloseGoodsSourceFragment());
        titles.add("已开启");
        titles.add("已关闭");
        // The child FragmentManager scopes the pages to this fragment rather than to the host
        // activity.
        mViewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments, titles));
        // Tabs are created from the adapter's pages after the adapter is set, so this call must
        // follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
