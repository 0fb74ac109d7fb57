/*
 * Shows one result row per BatchBean, keyed by plate number. A row with an empty status shows a
 * running progress bar. Status success shows a green bar and 成功. Any other status shows a red bar,
 * 失败！ and the result text in red. The running bar is driven by a ten-second animator that is
 * started once per bar view and remembered in the view's tag.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.BatchBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class BatchAdapter extends BaseQuickAdapter<BatchBean, BaseViewHolder> {

    public BatchAdapter(int layoutResId, List<BatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchBean item) {

        final ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progress);
        ProgressBar progressRed = (ProgressBar) helper.getView(R.id.progress_red);
        ProgressBar progressGreen = (ProgressBar) helper.getView(R.id.progress_green);
        final TextView infoDetail = (TextView) helper.getView(R.id.tv_info_detail);

        // The tag holds the animator, so a recycled row reuses a bar that is already animating
        // instead of starting a second animator, and the bar keeps whatever progress the first
        // animator has reached.
        if(progressBar.getTag()==null){
            startProgressAnimation(progressBar,100);
        }


        helper.setText(R.id.tv_car_no, TextFormatUtils.formatText(item.getCarNo()));
        if(!TextUtils.isEmpty(item.getStatus())){

            // This is an exact, case-sensitive match; any other non-empty status counts as a
            // failure.
            if(item.getStatus().equals("success")){
                // Colors are ARGB ints: 0xff00FF00 is opaque green, and 0xffff0000 below is opaque
                // red.
                helper.setTextColor(R.id.tv_order_result,0xff00FF00).setText(R.id.tv_order_result,"成功");
                helper.setVisible(R.id.tv_info_detail,false);
                progressBar.setVisibility(View.GONE);
                progressRed.setVisibility(View.GONE);
                progressGreen.setVisibility(View.VISIBLE);
            }else{
                helper.setTextColor(R.id.tv_order_result,0xffff0000).setText(R.id.tv_order_result,"失败！");
                helper.setVisible(R.id.tv_info_detail,true).setTextColor(R.id.tv_info_detail,0xffff0000).setText(R.id.tv_info_detail, TextFormatUtils.formatText(item.getResult()));
                progressBar.setVisibility(View.GONE);
                progressGreen.setVisibility(View.GONE);
                progressRed.setVisibility(View.VISIBLE);
            }
        }else{
            // Pending rows show only the neutral bar and clear the result texts, so a recycled row
            // does not keep an earlier outcome.
            progressBar.setVisibility(View.VISIBLE);
            progressRed.setVisibility(View.GONE);
            progressGreen.setVisibility(View.GONE);
            helper.setText(R.id.tv_order_result,"");
            helper.setVisible(R.id.tv_info_detail,false);
        }

        infoDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!TextUtils.isEmpty(infoDetail.getText().toString().trim())){
                }
                return false;
            }
        });

    }



    private void startProgressAnimation(final ProgressBar progressBar, int max){
        // Counts from 0 to 100 over 10000 ms, so the bar advances about one step every 100 ms.
        ValueAnimator va = ValueAnimator.ofInt(0,100).setDuration(10000);
        // The tag is set before start so the null check in convert sees it on the next bind of
        // this view.
        progressBar.setTag(va);
        //生成一个从0到100的值序列，总时长为10秒

        //添加一个动画更新监听器：
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is an Integer because the animator was built with ofInt.
                int p = (int) animation.getAnimatedValue();
                progressBar.setProgress(p);
            }
        });
        va.start();
    }
}
