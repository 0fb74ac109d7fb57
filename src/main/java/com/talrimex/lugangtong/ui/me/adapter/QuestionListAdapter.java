/*
 * Binds question records into list rows that switch between a collapsed summary and an expanded
 * detail view. The expanded rows are tracked in expandedPositions, a list of adapter positions
 * stored as strings. expandPosition and collapsePosition edit that list, and convert reads it on
 * every bind, so a change shows only after the row is rebound. Expanded rows can also show a grid
 * of handled-problem images through SinglePicArrayAdapter, and tapping an image opens a preview.
 * Taps on the toggle and detail views are only registered here; they reach the adapter's
 * child-click listener.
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

public class QuestionListAdapter  extends BaseQuickAdapter<QuestionListBean.Data, BaseViewHolder> {

    private Activity activity;
    /**
     * Positions are kept as strings such as "3", matching the helper.getPosition() + "" key built
     * in convert. Adding the same position twice keeps two entries, and one collapsePosition call
     * removes only one of them.
     */
    private List<String> expandedPositions = new ArrayList<>();

    public QuestionListAdapter(Activity activity, int layoutId, List<QuestionListBean.Data> data) {
        super(layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.Data item) {

        boolean isExpand = expandedPositions.contains(helper.getPosition() + "");

        if (isExpand) {
            //展开状态
            helper.setGone(R.id.rl_abb, false);
            helper.setGone(R.id.ll_detail, true);
            // The expanded view shows the creation time, while the collapsed branch shows the
            // problem occurrence time.
            helper.setText(R.id.tv_question_name_detail, TextFormatUtils.formatText(item.getUserDescription()))
                    .setText(R.id.tv_question_time_detail, TextFormatUtils.formatText(item.getCreateTime()))
                    .setText(R.id.tv_question_desc_detail, TextFormatUtils.formatText(item.getProblemHandleDescription()));

            // The grid is hidden first so a reused row does not keep an old grid when this item
            // has no images.
            helper.setGone(R.id.gv_pic_single, false);
            if (item.getProblemHandleImg() != null && item.getProblemHandleImg().size() > 0) {
                final List<String> images = new ArrayList<>();
                for (int i = 0; i < item.getProblemHandleImg().size(); i++) {
                    // Blank entries and the literal text "null" are dropped, so ["a.jpg", "",
                    // "null"] yields ["a.jpg"]. The index the grid reports on a tap is a position
                    // in this filtered list, which is what the preview receives.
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
                        MyImageUtils.previewImages(activity, images, i);
                    }
                });
            }
        } else {
            //折叠状态
            helper.setGone(R.id.ll_detail, false);
            helper.setGone(R.id.gv_pic_single, false);
            helper.setGone(R.id.rl_abb, true);
            helper.setText(R.id.tv_question_name, TextFormatUtils.formatText(item.getUserDescription()))
                    .setText(R.id.tv_question_time, TextFormatUtils.formatText(item.getProblemOccurrenceTime()))
                    .setText(R.id.tv_question_desc, TextFormatUtils.formatText(item.getProblemHandleDescription()));
        }

        // These ids are reported to the child-click listener set on this adapter, where the
        // expand, collapse and detail actions are handled.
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
