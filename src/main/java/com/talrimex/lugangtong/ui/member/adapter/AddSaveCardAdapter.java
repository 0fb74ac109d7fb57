/*
 * Binds each AddSaveCardBean to one list row, filling the card-number, owner-name and owner-id
 * text views from the bean's card number, user name and user id.
 */
package com.talrimex.lugangtong.ui.member.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.member.bean.AddSaveCardBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class AddSaveCardAdapter extends BaseQuickAdapter<AddSaveCardBean, BaseViewHolder> {
    public AddSaveCardAdapter(int layoutResId, List<AddSaveCardBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddSaveCardBean item) {
        // Each value goes through TextFormatUtils.formatText before display, so a row shows that
        // helper's output rather than the raw bean string.
        helper.setText(R.id.tv_card_no, TextFormatUtils.formatText(item.getCardNo()))
                .setText(R.id.tv_user_name, TextFormatUtils.formatText(item.getUserName()))
                .setText(R.id.tv_user_id, TextFormatUtils.formatText(item.getUserId()));
    }
}
