/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore.SimpleLoadMoreView),
 * the footer used when the app sets none. This stand-in ships no layout resource, so
 * getLayoutId() is 0 and the adapter builds the footer with createView(); its views carry the
 * library's ids (load_more_loading_view …), which the app's resources hold for its own footers.
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrimex.lugangtong.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    private static final int LOADING_ID = R.id.load_more_loading_view;
    private static final int FAIL_ID = R.id.load_more_load_fail_view;
    private static final int END_ID = R.id.load_more_load_end_view;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }

    /** A footer row with a spinner, a "load failed" text and a "no more data" text. */
    public static View createView(Context context) {
        FrameLayout footer = new FrameLayout(context);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * context.getResources().getDisplayMetrics().density)));
        ProgressBar loading = new ProgressBar(context);
        loading.setId(LOADING_ID);
        footer.addView(loading, centered(context, 24));
        footer.addView(text(context, FAIL_ID, "加载失败，请点我重试"), centered(context, 0));
        footer.addView(text(context, END_ID, "没有更多数据"), centered(context, 0));
        return footer;
    }

    private static TextView text(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setVisibility(View.GONE);
        return view;
    }

    private static FrameLayout.LayoutParams centered(Context context, int sizeDp) {
        int size = sizeDp == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        return new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
    }
}
