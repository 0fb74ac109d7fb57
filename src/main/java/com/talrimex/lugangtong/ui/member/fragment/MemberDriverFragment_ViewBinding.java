/*
 * Finds five views by id in the inflated layout and assigns them to MemberDriverFragment fields,
 * throwing if any id is absent or has the wrong type; unbind clears the same fields.
 */
package com.talrimex.lugangtong.ui.member.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class MemberDriverFragment_ViewBinding implements Unbinder {
    private MemberDriverFragment target;

    public MemberDriverFragment_ViewBinding(MemberDriverFragment target, View source) {
        this.target = target;

        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recle, "field 'mRecycle'", RecyclerView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
        // The view bound to btAdd is looked up under R.id.ll_screen and must be a Button there.
        target.btAdd = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'btAdd'", Button.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberDriverFragment target = this.target;
        // The target reference is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycle = null;
        target.mSrl = null;
        target.btAdd = null;
        target.etSearch = null;
        target.tvTips = null;
    }
}
