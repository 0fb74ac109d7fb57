/*
 * Binds a member's bound car-owner bank cards to list rows. Each row gets a default-card marker,
 * the account number, name and id card, and an info button for cards marked "NOPERFECT". The row
 * logic matches the driver-card adapter, with HxCarOwnerCard items as its only difference.
 */
package com.talrimex.lugangtong.ui.member.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.member.bean.MemberDetailBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

/**
 * 功能说明：绑定的车主银行卡-adapter
 */
public class FromServerOwnerCardAdapter extends BaseQuickAdapter<MemberDetailBean.Data.HxCarOwnerCard, BaseViewHolder> {

    /**
     * Kept only for callers; this adapter never reads it.
     */
    private String userId;

    public FromServerOwnerCardAdapter(int layoutResId, List<MemberDetailBean.Data.HxCarOwnerCard> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDetailBean.Data.HxCarOwnerCard item) {
        // Set in both branches because rows are recycled and must clear an earlier item's marker.
        if (item.getIsDefault()) {
            helper.setGone(R.id.iv_default, true);
        } else {
            helper.setGone(R.id.iv_default, false);
        }
        helper.setText(R.id.tv_card_no, TextFormatUtils.formatText(item.getAcctNo()))
                .setText(R.id.tv_user_name, TextFormatUtils.formatText(item.getAcctName()))
                .setText(R.id.tv_user_id, TextFormatUtils.formatText(item.getAcctCard()));
        // An empty or null state counts as complete, so the button is hidden.
        if (!TextUtils.isEmpty(item.getPerfectState()) && item.getPerfectState().equals("NOPERFECT")) { //待完善
            helper.setGone(R.id.tv_info, true).setText(R.id.tv_info, "完善资料");
        } else {
            helper.setGone(R.id.tv_info, false);
        }
        // The click is delivered to the item-child click listener, which the caller registers on
        // this adapter.
        helper.addOnClickListener(R.id.tv_info);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
