/*
 * Load-more footer for BaseRecyclerViewAdapterHelper lists. It names the item_no_more_order_layout
 * layout and the ids of its loading, failed and end views, which the adapter shows one at a time.
 */
package com.talrimex.lugangtong.utils;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.talrimex.lugangtong.R;

public class MyLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.item_no_more_order_layout;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

}
