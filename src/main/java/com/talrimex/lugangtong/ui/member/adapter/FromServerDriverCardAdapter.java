/*
 * Binds a member's bound driver bank cards to list rows. For each row it shows a default-card
 * marker, the account number, account name and account id card, and an info button for cards whose
 * perfect state is "NOPERFECT". Button clicks go to the adapter's item-child click listener, which
 * is set by the owning screen.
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
 * 功能说明：绑定的司机银行卡-adapter
 */
public class FromServerDriverCardAdapter extends BaseQuickAdapter<MemberDetailBean.Data.HxDriverCard, BaseViewHolder> {

    /**
     * Only stored here; nothing in this adapter reads it.
     */
    private String userId;

    public FromServerDriverCardAdapter(int layoutResId, List<MemberDetailBean.Data.HxDriverCard> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDetailBean.Data.HxDriverCard item) {
        // The marker is set in both branches so a recycled row never keeps the marker of a
        // previous default card.
        if (item.getIsDefault()) {
            helper.setGone(R.id.iv_default, true);
        } else {
            helper.setGone(R.id.iv_default, false);
        }
        helper.setText(R.id.tv_card_no, TextFormatUtils.formatText(item.getAcctNo()))
                .setText(R.id.tv_user_name, TextFormatUtils.formatText(item.getAcctName()))
                .setText(R.id.tv_user_id, TextFormatUtils.formatText(item.getAcctCard()));
        // The button appears only when the state equals "NOPERFECT"; null, empty or any other
        // value hides it.
        if (!TextUtils.isEmpty(item.getPerfectState()) && item.getPerfectState().equals("NOPERFECT")) { //待完善
            helper.setGone(R.id.tv_info, true).setText(R.id.tv_info, "完善资料");
        } else {
            helper.setGone(R.id.tv_info, false);
        }
        // This registers the button's id as a child click, so the button is wired even when
        // hidden. Any handling is done by the listener the caller attaches to this adapter.
        helper.addOnClickListener(R.id.tv_info);
    }

    public void setUserId(String userId){
        this.userId=userId;
    }
}
