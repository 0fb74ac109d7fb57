/*
 * Lists lines for a filter screen and marks those whose id is in selectedIds. The ids are copied
 * in at construction; after that, callers change the public list and rebind to update the marks.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class LineScreenAdapter extends BaseQuickAdapter<OrderBean.Data.Line, BaseViewHolder> {
    private boolean selected;

    /**
     * Holds ids as strings; convert compares them with the line id turned into text by ""+.
     */
    public List<String> selectedIds = new ArrayList<>();

    public LineScreenAdapter(int layoutResId, List<OrderBean.Data.Line> data, Context context, List<String> ids) {
        super(layoutResId, data);
        // The context is stored in the base adapter's field.
        this.mContext = context;
        selectedIds.addAll(ids);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.Data.Line item) {
        if (item == null) return;
        // Recomputed for every row, so the shared field only carries the current item's state.
        selected = selectedIds.contains(item.getLineGoodsRelId()+"");
        helper.setText(R.id.tv_qidian_name,TextFormatUtils.formatText(item.getLineName()));

        helper.setVisible(R.id.iv_xl_status, selected);
        helper.setTextColor(R.id.tv_qidian_name, selected ? 0xFF333333 : 0xFF999999);
    }

}
