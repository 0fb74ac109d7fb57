/*
 * Shows one row per verification code with its code, failure time and code type. All three strings
 * go to setText as received, without the TextFormatUtils formatting the other adapters apply.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.bean.QueryVerifiCodeBean;

import java.util.List;

public class QueryVerifiCodeAdapter extends BaseQuickAdapter<QueryVerifiCodeBean.Data, BaseViewHolder> {

    public QueryVerifiCodeAdapter(int layoutResId, List<QueryVerifiCodeBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryVerifiCodeBean.Data item) {
        helper.setText(R.id.tv_verifi_code,item.getVerificationCode())
                .setText(R.id.tv_lose_time,item.getFailureTime())
                .setText(R.id.tv_purpose,item.getVerificationCodeType());
    }
}
