package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

/**
 * Tracks how many strings were last passed to setNewData(List), so convert can pick out the final position.
 */
public class SearchCarRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Stays -1 until setNewData(List) runs, so no position equals recordCount-1. The list given to the
     * constructor does not set it.
     */
    int recordCount=-1;

    public SearchCarRecordAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setVisible(R.id.view_diverd,true);
        helper.setText(R.id.tv_record_name, TextFormatUtils.formatText(item));
        // the last row has no divider
        if(helper.getPosition()==recordCount-1){
            helper.setVisible(R.id.view_diverd,false);
        }

    }

    @Override
    public void setNewData(List<String> data) {
        super.setNewData(data);
        // A null list leaves the previous count in place.
        if(data!=null)recordCount=data.size();
    }

}
