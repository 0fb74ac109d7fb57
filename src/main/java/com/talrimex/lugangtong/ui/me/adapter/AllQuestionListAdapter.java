/*
 * Binds each question item to a row showing its user description and creation time, both passed
 * through TextFormatUtils.formatText before display. The caller supplies the row layout, and
 * BaseQuickAdapter calls convert for each row it binds.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.bean.QuestionListBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class AllQuestionListAdapter extends BaseQuickAdapter<QuestionListBean.Data, BaseViewHolder> {

    public AllQuestionListAdapter(int layoutResId, List<QuestionListBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.Data item) {
        helper.setText(R.id.tv_question_name, TextFormatUtils.formatText(item.getUserDescription()))
                .setText(R.id.tv_question_time, TextFormatUtils.formatText(item.getCreateTime()));
    }
}
