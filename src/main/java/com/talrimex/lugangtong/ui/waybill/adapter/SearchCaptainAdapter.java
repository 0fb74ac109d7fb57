/*
 * Binds captain search results to rows with name and phone, splitting a trailing phone number out
 * of the name when it matches the captain's phone. The check mark appears on the row whose id
 * equals the id given at construction.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.SearchCaptainBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class SearchCaptainAdapter extends BaseQuickAdapter<SearchCaptainBean.Data, BaseViewHolder> {


    /**
     * Captain id to mark as chosen; null marks no row.
     */
    private String selectedCaptainId;

    public SearchCaptainAdapter(int layoutResId, List<SearchCaptainBean.Data> data, Context context, String selectedCaptainId) {
        super(layoutResId, data);
        this.mContext = context;
        this.selectedCaptainId = selectedCaptainId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCaptainBean.Data item) {
        // Phone text is reset first, then filled from the captain's phone, so recycled rows carry
        // no stale number.
        helper.setText(R.id.tv_jjr_phone, "");
        if (item != null) {
            if (TextUtils.isEmpty(item.getPhone())) {
                helper.setText(R.id.tv_jjr_phone, "");
            } else {
                helper.setText(R.id.tv_jjr_phone, item.getPhone());
            }
            if (TextUtils.isEmpty(item.getRealName())) {
                helper.setText(R.id.tv_jjr_name, "");
            } else {
                String realName = item.getRealName().trim();
                realName.replaceAll(" ", "").replaceAll(" ", "");
                // a name ending with the captain's phone number is split into name and phone
                try {
                    // The last 11 characters must equal the trimmed phone; the name then drops
                    // them and the two characters before them, and the phone field is set to those
                    // 11 characters. "Li, 12345678901" gives name "Li".
                    if (realName.length() > 12 &&
                            (item.getPhone() != null && realName.substring(realName.length() - 11).equals(item.getPhone().trim()))) {
                        helper.setText(R.id.tv_jjr_name, TextFormatUtils.formatText(realName.substring(0, realName.length() - 13)));
                        helper.setText(R.id.tv_jjr_phone, TextFormatUtils.formatText(realName.substring(realName.length() - 11)));
                    } else {
                        helper.setText(R.id.tv_jjr_name, TextFormatUtils.formatText(realName));
                    }
                } catch (Exception e) {
                    // Any exception while splitting falls back to showing the whole trimmed name.
                    helper.setText(R.id.tv_jjr_name, TextFormatUtils.formatText(realName));
                }
            }

            // The check mark is hidden before the id comparison so recycled rows start unchecked.
            helper.setVisible(R.id.iv_jjr_check_status, false);

            if (item.getId() != null && selectedCaptainId != null && item.getId().equals(selectedCaptainId)) {
                helper.setVisible(R.id.iv_jjr_check_status, true);
            }
        }
    }


}
