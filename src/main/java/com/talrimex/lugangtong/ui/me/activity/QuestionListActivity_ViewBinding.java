/*
 * Connects QuestionListActivity to its layout. The constructor finds the refresh layout, list and
 * search field by id and stores them in the activity's fields, then sends clicks on the clear,
 * search, back and add views to the activity's onClick. When only the activity is given, the views
 * are looked up under its window's decor view. unbind reverses both steps and can run only once.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class QuestionListActivity_ViewBinding implements Unbinder {
    private QuestionListActivity target;

    /**
     * Kept so that unbind can remove the click listeners from these views.
     */
    private View viewClear;
    private View viewSearch;
    private View viewBack;
    private View viewAdd;

    public QuestionListActivity_ViewBinding( QuestionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionListActivity_ViewBinding( final QuestionListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has a different type;
        // the string names the field in that error.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
        viewClear = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap does not act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sousuo_flag, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionListActivity target = this.target;
        // A second call throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners removes the references that link the views and the
        // activity to each other.
        target.mSrl = null;
        target.mRcv = null;
        target.etSearch = null;

        viewClear.setOnClickListener(null);
        viewClear = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
