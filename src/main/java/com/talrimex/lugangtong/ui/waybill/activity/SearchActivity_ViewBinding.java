/*
 * Binds SearchActivity's search box, result lists, checked-item grid, refresh layout and clickable
 * controls to their layout ids. Five views get a debouncing listener that passes the clicked view
 * to SearchActivity.onClick. Two of them, tv_complete and iv_clear, are also stored as activity
 * fields, while iv_sousuo_flag, ll_back and iv_clear_record are held only by this binder. unbind
 * nulls the activity's fields and detaches all five listeners, and it may be called only once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept solely so unbind can remove the click listeners; for the three click-only views these
     * are the only handles.
     */
    private View sousuoFlagView;
    private View completeView;
    private View clearView;
    private View backView;
    private View clearRecordView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view is the lookup root, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id or a view of another type throws, naming the
        // field given in the quoted description.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        completeView = view;
        // Rapid repeated clicks are dropped by the debouncing base class, and the rest reach
        // SearchActivity.onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.gvChecked = Utils.findRequiredViewAsType(source, R.id.gv_checked, "field 'gvChecked'", GridView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.llRecycle = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycle'", LinearLayout.class);
        target.mRecordRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'mRecordRecycler'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
        // Click-only binding: no activity field is set, so SearchActivity can react to this id
        // only inside onClick.
        view = Utils.findRequiredView(source, R.id.iv_sousuo_flag, "method 'onClick'");
        sousuoFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_record, "method 'onClick'");
        clearRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Guards against a second unbind; target is cleared right after, so this check holds for
        // any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvComplete = null;
        target.ivClear = null;
        target.gvChecked = null;
        target.mRecycler = null;
        target.llRecycle = null;
        target.mRecordRecycler = null;
        target.llSearch = null;
        target.mSrl = null;

        // Removing the listeners drops the views' references to the activity, which each listener
        // captures.
        completeView.setOnClickListener(null);
        completeView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        sousuoFlagView.setOnClickListener(null);
        sousuoFlagView = null;
        backView.setOnClickListener(null);
        backView = null;
        clearRecordView.setOnClickListener(null);
        clearRecordView = null;
    }
}
