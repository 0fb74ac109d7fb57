/*
 * Binds captain list items to rows, showing each captain's real name and phone number.
 */
package com.talrimex.lugangtong.ui.member.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.member.bean.MemberCaptainListBean;

import java.util.List;

/**
 * 功能说明：船长列表
 */
public class MemberCaptainListAdapter extends BaseQuickAdapter<MemberCaptainListBean.Data, BaseViewHolder> {

    String keyword;

    public MemberCaptainListAdapter(int layoutResId, List<MemberCaptainListBean.Data> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCaptainListBean.Data item) {
        // Unlike the card adapters, these values are set raw, with no formatText call, so null or
        // empty fields show as given.
        helper.setText(R.id.tv_captain_name, item.getRealName())
                .setText(R.id.tv_captain_phone, item.getPhone());
    }

}
