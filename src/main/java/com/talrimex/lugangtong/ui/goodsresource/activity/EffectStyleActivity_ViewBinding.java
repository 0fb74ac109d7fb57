/*
 * Wires EffectStyleActivity's title text, back text and list view from a root view, routes clicks
 * on ll_back to the activity's onClick, and undoes all of it in unbind. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class EffectStyleActivity_ViewBinding implements Unbinder {
    private EffectStyleActivity target;

    private View backView;

    public EffectStyleActivity_ViewBinding(EffectStyleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EffectStyleActivity_ViewBinding(final EffectStyleActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rv_effcet_style, "field 'mRcv'", RecyclerView.class);
        backView = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        // The debouncing listener drops clicks that arrive in quick succession, so rapid repeated
        // taps on back do not call onClick several times.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        EffectStyleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;
            target.tvBack = null;
            target.mRcv = null;

            // Removing the listener drops its reference to the activity, and calling unbind again
            // throws IllegalStateException.
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
