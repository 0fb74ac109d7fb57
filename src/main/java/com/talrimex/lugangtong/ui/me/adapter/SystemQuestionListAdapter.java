/*
 * Binds question records into rows that show a resolved or unresolved status icon and switch
 * between a collapsed summary and an expanded detail view. Expanded rows are tracked as string
 * positions in expandedPositions. expandPosition and collapsePosition edit that list, and convert
 * reads it on every bind, so a row changes only after it is rebound. Expanded rows repeat the
 * status in a second icon and, when the item has handled-problem images, show them in a grid whose
 * taps open a preview. Clicks on the toggle and detail views go to the adapter's child-click
 * listener.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.bean.QuestionListBean;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemQuestionListAdapter extends BaseQuickAdapter<QuestionListBean.Data, BaseViewHolder> {


    private Activity activity;
    /**
     * Positions are held as strings like "5". After a duplicate add, collapsePosition must be
     * called as many times as the position was added before the row collapses.
     */
    private List<String> expandedPositions = new ArrayList<>();


    public SystemQuestionListAdapter(Activity activity, int layoutId, List<QuestionListBean.Data> data) {
        super(layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.Data item) {

        // Only the exact text "PASS" counts as resolved. A null, empty or any other status,
        // including "pass", shows the unresolved icon.
        if(!TextUtils.isEmpty(item.getAuditStatus()) && item.getAuditStatus().equals("PASS")){//通过
            helper.setBackgroundRes(R.id.iv_question_status, R.drawable.yijiejue);
        }else {
            helper.setBackgroundRes(R.id.iv_question_status, R.drawable.weijiejue);
        }

        boolean isExpand = expandedPositions.contains(helper.getPosition() + "");

        if (isExpand) {
            //展开状态
            helper.setGone(R.id.rl_abb, false);
            helper.setGone(R.id.ll_detail, true);

            // The detail icon repeats the same PASS test so the summary and detail icons agree.
            if(!TextUtils.isEmpty(item.getAuditStatus()) && item.getAuditStatus().equals("PASS")){//通过
                helper.setBackgroundRes(R.id.iv_detail_que_status, R.drawable.yijiejue);
            }else {
                helper.setBackgroundRes(R.id.iv_detail_que_status, R.drawable.weijiejue);
            }

            // Creation time is shown here, while the collapsed branch shows the occurrence time.
            helper.setText(R.id.tv_question_name_detail, TextFormatUtils.formatText(item.getUserDescription()))
                    .setText(R.id.tv_question_time_detail, TextFormatUtils.formatText(item.getCreateTime()))
                    .setText(R.id.tv_question_desc_detail, TextFormatUtils.formatText(item.getProblemHandleDescription()));

            if (item.getProblemHandleImg() != null && item.getProblemHandleImg().size() > 0) {
                final List<String> images = new ArrayList<>();
                for (int i = 0; i < item.getProblemHandleImg().size(); i++) {
                    // Empty entries and the string "null" are skipped, so ["x.png", "null"]
                    // becomes ["x.png"]. If every entry is skipped, the grid is still shown, just
                    // with no cells.
                    if (!TextUtils.isEmpty(item.getProblemHandleImg().get(i)) && !item.getProblemHandleImg().get(i).equals("null")) {
                        images.add(item.getProblemHandleImg().get(i));
                    }
                }
                helper.setGone(R.id.gv_pic_single, true);
                GridView gridView = (GridView)helper.getView(R.id.gv_pic_single);
                SinglePicArrayAdapter findTypeAdapter = new SinglePicArrayAdapter(activity, R.layout.item_pic_single_layout, images);
                gridView.setAdapter(findTypeAdapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The clicked index refers to the filtered images list, which is the list
                        // backing the grid.
                        MyImageUtils.previewImages(activity, images, i);
                    }
                });
            } else {
                // Hiding the grid here keeps a reused row from showing the images of an earlier
                // item.
                helper.setGone(R.id.gv_pic_single, false);
            }
        } else {
            //折叠状态
            helper.setGone(R.id.ll_detail, false);
            // The grid belongs to the detail view, so it is hidden whenever the row is collapsed.
            helper.setGone(R.id.gv_pic_single, false);
            helper.setGone(R.id.rl_abb, true);
            helper.setText(R.id.tv_question_name, TextFormatUtils.formatText(item.getUserDescription()))
                    .setText(R.id.tv_question_time, TextFormatUtils.formatText(item.getProblemOccurrenceTime()))
                    .setText(R.id.tv_question_desc, TextFormatUtils.formatText(item.getProblemHandleDescription()));
        }

        helper.addOnClickListener(R.id.rl_zhankai);
        helper.addOnClickListener(R.id.rl_shouqi);
        helper.addOnClickListener(R.id.tv_see_detail);

    }

    /**
     * 记录展开的position
     *
     * @param position
     */
    public void expandPosition(String position) {
        expandedPositions.add("" + position);
    }

    public void collapsePosition(String position) {
        expandedPositions.remove("" + position);
    }

    public void clearExpandedPositions(){
        if(expandedPositions != null){
            expandedPositions.clear();
        }
    }
}
