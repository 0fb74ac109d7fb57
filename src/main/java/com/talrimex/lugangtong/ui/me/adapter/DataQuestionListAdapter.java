/*
 * Shows data-dispute items as rows that expand and collapse in place. Every row gets a resolved or
 * unresolved badge, a title and a time; expanded rows also parse two JSON strings with Gson, the
 * platform's handling result and the user's problem description, to fill weight claims, order
 * details, reason text and picture grids. Expansion is tracked as position strings: the owner
 * calls addExpandedPosition, removeExpandedPosition or clearExpandedPositions and then rebinds.
 * rl_zhankai, visible only while collapsed, and ll_shouqi are registered as child-click views, so
 * the taps reach the owner's child-click handler.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.bean.DataQuestionAnswerStringBean;
import com.talrimex.lugangtong.ui.me.bean.DataQuestionBean;
import com.talrimex.lugangtong.ui.me.bean.DataQuestionStringBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class DataQuestionListAdapter extends BaseQuickAdapter<DataQuestionBean.Data, BaseViewHolder> {

    public DataQuestionListAdapter(Activity activity, int layoutResId, List<DataQuestionBean.Data> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * One Gson instance reused for both JSON fields of every expanded row.
     */
    Gson gson = new Gson();
    /**
     * Holds decimal strings compared with the holder position, e.g. "3" expands row 3; duplicates
     * are allowed, so "3" added twice needs two removals to collapse.
     */
    private List<String> mPositionsExpand = new ArrayList<>();
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, DataQuestionBean.Data item) {
        // Any non-null handling result counts as resolved for the badge.
        if (item.getHandleProblemInfo() == null) {
            helper.setBackgroundRes(R.id.iv_data_question_state, R.drawable.weijiejue);
        } else {
            helper.setBackgroundRes(R.id.iv_data_question_state, R.drawable.yijiejue);
        }
        helper.setText(R.id.tv_abb_title, TextFormatUtils.formatText(item.getTitle()))
                .setText(R.id.tv_abb_time, TextFormatUtils.formatText(DateSelectUtil.formatDateFromMillis(item.getTimes())));
        if (mPositionsExpand.contains("" + helper.getPosition())) {
            // Holders are reused, and the branches below only switch on the views they need, so
            // everything optional is first reset to gone to keep a previous item's state from
            // showing.
            helper.setGone(R.id.rl_right_zhzl, false)
                    .setGone(R.id.rl_right_xhzl, false)
                    .setGone(R.id.iv_left1, false)
                    .setGone(R.id.iv_left2, false)
                    .setGone(R.id.iv_left3, false)
                    .setGone(R.id.iv_left4, false)
                    .setGone(R.id.iv_left5, false)
                    .setGone(R.id.iv_left6, false)
                    .setGone(R.id.iv_left5_check, false)
                    .setGone(R.id.iv_left6_check, false)
                    .setGone(R.id.rl_right_zhzl, false)
                    .setGone(R.id.rl_right_xhzl, false)
                    .setGone(R.id.ll_default, false)
                    .setGone(R.id.ll_default_ask, false);
            //平台判决
            if (item.getHandleProblemInfo() == null) {
                // No platform decision yet, so the whole answer block stays hidden.
                helper.setGone(R.id.ll_answer, false);
            } else {
                helper.setGone(R.id.ll_answer, true);
                DataQuestionAnswerStringBean answerBean = gson.fromJson(item.getHandleProblemInfo(), DataQuestionAnswerStringBean.class);
                // Each platform weight row appears only when that weight is non-empty, formatted
                // with the flag false.
                if (!TextUtils.isEmpty(answerBean.getPzh())) {
                    helper.setVisible(R.id.rl_answer_zh, true).setText(R.id.tv_answer_zh, "平台认为正确的装货重量：" + TextFormatUtils.formatNumber(null, answerBean.getPzh(), false));
                } else {
                    helper.setGone(R.id.rl_answer_zh, false);
                }

                if (!TextUtils.isEmpty(answerBean.getPxh())) {
                    helper.setVisible(R.id.rl_answer_xh, true).setText(R.id.tv_answer_xh, "平台认为正确的卸货重量：" + TextFormatUtils.formatNumber(null, answerBean.getPxh(), false));
                } else {
                    helper.setGone(R.id.rl_answer_xh, false);
                }
                // A non-empty picture list fills the grid, and a tap previews the whole list
                // starting at the tapped index; otherwise the grid is hidden and the ll_default
                // placeholder shown.
                if (answerBean.getPpa() != null && answerBean.getPpa().size() > 0) {
                    helper.setGone(R.id.gv_answer, true);
                    GridView gridView = helper.getView(R.id.gv_answer);
                    gridView.setAdapter(new SinglePicArrayAdapter(activity, R.layout.item_small_pic_layout, answerBean.getPpa()));
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //预览图片
                            MyImageUtils.previewImages(activity, answerBean.getPpa(), position);
                        }
                    });
                } else {
                    helper.setGone(R.id.gv_answer, false);
                    helper.setGone(R.id.ll_default, true);
                }
                // The platform's reason text is set as received, without formatText.
                helper.setText(R.id.tv_answer_describ, answerBean.getPyy());
            }

            //填入数据
            DataQuestionStringBean queStrBean = gson.fromJson(item.getProblemDescription(), DataQuestionStringBean.class);
            // The user's claim lives under the ui section of the parsed problem description.
            String state = queStrBean.getUi().getState();
            // Only state M040 shows the unloading section and the check icons; any other state, or
            // none, shows just the loading-weight claim with the unloading section gone.
            if (state != null && state.equals("M040")) {
                helper.setGone(R.id.ll_xhzl, true);
                // setVisible(false) hides these icons but keeps their space, unlike setGone.
                helper.setVisible(R.id.iv_left1, false)
                        .setVisible(R.id.iv_left2, false)
                        .setVisible(R.id.iv_left3, false)
                        .setVisible(R.id.iv_left4, false);
                // If both claimed weights are present, both claim rows and both check icons show.
                // With uzh "30" and uxh empty, the inner test fails and only the loading claim row
                // shows; with only uxh present, only the unloading row shows; with both empty, the
                // loading row shows.
                if(TextUtils.isEmpty(queStrBean.getUi().getUzh()) || TextUtils.isEmpty(queStrBean.getUi().getUxh())){
                    if(!TextUtils.isEmpty(queStrBean.getUi().getUxh())){
                        helper.setVisible(R.id.iv_left5, false)
                                .setVisible(R.id.iv_left6_check, true)
                                .setVisible(R.id.rl_right_xhzl, true);
                    }else{
                        helper.setGone(R.id.iv_left5_check, true)
                                .setVisible(R.id.iv_left6, false)
                                .setVisible(R.id.rl_right_zhzl, true);
                    }

                }else{
                    helper.setVisible(R.id.iv_left5_check, true)
                            .setVisible(R.id.iv_left6_check, true)
                            .setVisible(R.id.rl_right_zhzl, true)
                            .setVisible(R.id.rl_right_xhzl, true);
                }



            } else {
                //默认，卸货为空
                helper.setVisible(R.id.rl_right_zhzl, true)
                        .setGone(R.id.ll_xhzl, false);
            }

            // Swaps the expand button for the detail block.
            helper.setGone(R.id.rl_zhankai, false)
                    .setGone(R.id.ll_detail, true);

            // Order details: price gets "元/吨" and weights get "吨", the price formatted with the
            // flag true and the weights with false.
            helper.setText(R.id.tv_ydh, TextFormatUtils.formatText(item.getOi().getOc()))
                    .setText(R.id.tv_qy, TextFormatUtils.formatText(item.getOi().getCn()))
                    .setText(R.id.tv_hy, TextFormatUtils.formatText(item.getOi().getGs()))
                    .setText(R.id.tv_yfdj,  TextFormatUtils.formatNumber(null, item.getOi().getUp(), true)+ "元/吨")
                    .setText(R.id.tv_zhzl, TextFormatUtils.formatNumber(null, item.getOi().getZh(), false) + "吨")
                    .setText(R.id.tv_xhzl, TextFormatUtils.formatNumber(null, item.getOi().getXh(), false)+ "吨");

            // Both claim texts are always written, even when their rows stay hidden.
            helper.setText(R.id.tv_right_zhzl, TextFormatUtils.formatText("您认为正确的装货重量："+TextFormatUtils.formatNumber(null, queStrBean.getUi().getUzh(), false)))
                    .setText(R.id.tv_right_xhzl, TextFormatUtils.formatText("您认为正确的卸货重量："+TextFormatUtils.formatNumber(null, queStrBean.getUi().getUxh(), false)));
            //问题详情
            if(TextUtils.isEmpty(queStrBean.getUi().getUyy())){
                // An empty reason is shown as "未填写".
                helper.setText(R.id.tv_ask_describ, "未填写");
            }else{
                helper.setText(R.id.tv_ask_describ, queStrBean.getUi().getUyy());
            }

            helper.setGone(R.id.gv_ask, true);
            GridView gridView = helper.getView(R.id.gv_ask);
            List<String> picStrList = new ArrayList();
            // Gathers up to four user pictures in order, skipping null or empty ones; with only
            // upa and upc set, the list has two entries at indexes 0 and 1.
            picStrList = appendNonEmpty(picStrList, queStrBean.getUi().getUpa());
            picStrList = appendNonEmpty(picStrList, queStrBean.getUi().getUpb());
            picStrList = appendNonEmpty(picStrList, queStrBean.getUi().getUpc());
            picStrList = appendNonEmpty(picStrList, queStrBean.getUi().getUpd());
            // With no pictures, the grid is hidden and the ll_default_ask placeholder shown.
            if(picStrList.size() == 0){
                helper.setGone(R.id.gv_ask, false);
                helper.setGone(R.id.ll_default_ask, true);
            }else{
                gridView.setVisibility(View.VISIBLE);
                gridView.setAdapter(new SinglePicArrayAdapter(activity, R.layout.item_small_pic_layout, picStrList));
                // picStrList is reassigned above, so the listener needs this unchanged copy to
                // capture.
                List<String> finalPicStrList = picStrList;
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //预览图片
                        MyImageUtils.previewImages(activity, finalPicStrList, position);
                    }
                });
            }
        } else {
            // Collapsed: detail hidden, expand button shown.
            helper.setGone(R.id.ll_detail, false)
                    .setGone(R.id.rl_zhankai, true);
        }
        helper.addOnClickListener(R.id.rl_zhankai);
        helper.addOnClickListener(R.id.ll_shouqi);
    }

    /**
     * 添加展开的item对应的position
     *
     * @param position
     */
    public void addExpandedPosition(String position) {
        // The argument is stored unchanged; it must be the decimal position string that convert
        // compares against.
        mPositionsExpand.add("" + position);
    }

    /**
     * 从列表中，删除对应的position
     *
     * @param position
     */
    public void removeExpandedPosition(String position) {
        // Removes only the first equal entry, so a duplicate left behind keeps the row expanded.
        mPositionsExpand.remove("" + position);
    }

    /**
     * 列表展开集合重置
     */
    //供外调用
    public void clearExpandedPositions() {
        if (mPositionsExpand != null)
            mPositionsExpand.clear();
    }

    /**
     * Adds the item to the given list only when TextUtils.isEmpty is false (null and "" are
     * skipped) and returns that same list.
     */
    private List<String> appendNonEmpty(List<String> list,String item) {
        if (!TextUtils.isEmpty(item)) {
            list.add(item);
        }
        return list;
    }
}
