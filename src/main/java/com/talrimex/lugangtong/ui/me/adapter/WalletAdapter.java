/*
 * Binds one funds summary row per company, showing total, balance and frozen amounts. When the
 * company has carriers, the row also holds a nested vertical RecyclerView of per-carrier rows
 * driven by CarrierAdapter.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.bean.WalletListBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WalletListBean.Data, BaseViewHolder> {

    private Context mContext;

    public WalletAdapter(Context context, int layoutId, List<WalletListBean.Data> data) {
        super(layoutId, data);
        this.mContext = context;
    }

    private List<WalletListBean.Data.list> carriers = new ArrayList<>();
    /**
     * This field is replaced on every bind, so it refers only to the nested adapter of the row
     * bound last.
     */
    private CarrierAdapter carrierAdapter;

    @Override
    protected void convert(BaseViewHolder helper, WalletListBean.Data item) {

        // The title is the company name followed by the fixed suffix 资金总览. All three amounts are
        // formatted with the same TextFormatUtils.formatNumber arguments.
        helper.setText(R.id.tv_item_title, item.getCompanyName() + "资金总览")
                .setText(R.id.tv_item_tv2, TextFormatUtils.formatNumber(null, item.getAmountSum(), true))
                .setText(R.id.tv_item_tv4, TextFormatUtils.formatNumber(null, item.getAccountBalanceSum(), true))
                .setText(R.id.tv_item_tv6, TextFormatUtils.formatNumber(null, item.getFrozenAmountSum(), true));

        // A null or empty carrier list hides both the label and the nested list, so a reused row
        // does not show the previous company's carriers.
        if (item.getList() != null && item.getList().size() != 0) {
            helper.setGone(R.id.tv_carrier_detail, true);
            helper.setGone(R.id.rv_carrier_list, true);
            RecyclerView rvCarrierList = (RecyclerView) helper.getView(R.id.rv_carrier_list);
            // A new layout manager and CarrierAdapter are created on each bind, with the item's
            // own list as the nested data.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvCarrierList.setLayoutManager(layoutManager);
            carrierAdapter = new CarrierAdapter(mContext, R.layout.branch_company_wallet_layout, item.getList());
            rvCarrierList.setAdapter(carrierAdapter);
        } else {
            helper.setGone(R.id.tv_carrier_detail, false);
            helper.setGone(R.id.rv_carrier_list, false);
        }

    }
}
