/*
 * Binds the bank cards in a captain's detail to list rows, showing card number, owner and owner id
 * card. A row whose perfect state is "NOPERFECT" gets a visible info button. Clicking that button
 * opens PerfectBankCardActivity with the card id and the user id given earlier through setUserId.
 */
package com.talrimex.lugangtong.ui.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.member.activity.PerfectBankCardActivity;
import com.talrimex.lugangtong.ui.member.bean.CaptainDetailBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class CaptainCardAdapter extends BaseQuickAdapter<CaptainDetailBean.Data.TbankCardList, BaseViewHolder> {

    /**
     * Read only when the info button is clicked, so setUserId must run before any click or the
     * extra carries null.
     */
    private String userId;

    public CaptainCardAdapter(int layoutResId, List<CaptainDetailBean.Data.TbankCardList> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaptainDetailBean.Data.TbankCardList item) {
        helper.setText(R.id.tv_card_no, TextFormatUtils.formatText(item.getCardNo()))
                .setText(R.id.tv_user_name, TextFormatUtils.formatText(item.getCardOwner()))
                .setText(R.id.tv_user_id, TextFormatUtils.formatText(item.getCardOwnerIdcard()));
        // In this library setGone(id, true) makes the view visible, so the button shows only for
        // "NOPERFECT" and is hidden for every other state, including empty. Both branches are
        // needed because row views are recycled.
        if (!TextUtils.isEmpty(item.getPerfectState()) && item.getPerfectState().equals("NOPERFECT")) { //待完善
            helper.setGone(R.id.tv_info, true).setText(R.id.tv_info, "完善资料");
        } else {
            helper.setGone(R.id.tv_info, false);
        }
        // The listener is replaced on every bind, so it always refers to the item currently in
        // this row.
        helper.setOnClickListener(R.id.tv_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is checked again at click time, so a hidden or stale button starts
                // nothing unless the card still needs completing.
                if (!TextUtils.isEmpty(item.getPerfectState()) && item.getPerfectState().equals("NOPERFECT")) { //待完善
                    Intent intent=new Intent(mContext,PerfectBankCardActivity.class);
                    // The id is concatenated with an empty string so the extra is always stored as
                    // a String, whatever type getId returns.
                    intent.putExtra("bank_card_id",""+item.getId());
                    intent.putExtra("user_id",userId);
                    // The flag is a fixed literal; the receiving activity reads it under this key.
                    intent.putExtra("water_mark_flag","hehe");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void setUserId(String userId){
        this.userId=userId;
    }
}
