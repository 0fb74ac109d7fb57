/*
 * Supplies the tag views of a flow layout that lists evaluation items, each with a name and a
 * count. Items whose count parses to a positive integer get a red background shape and a red name.
 * Items with zero or a negative count get grey styling.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.EvaluateDetailItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailItemAdapter extends TagAdapter {
    private Activity activity = null;
    /**
     * Holds the same list instance that is given to the base adapter, so both see the same items.
     */
    private List<EvaluateDetailItemBean.Data.ScoreProject> scoreProjects = new ArrayList<>();
    private int selectedIndex;

    public EvaluateDetailItemAdapter(List<EvaluateDetailItemBean.Data.ScoreProject> datas, Activity activity) {
        super(datas);
        this.activity = activity;
        this.scoreProjects = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflated with a null parent on every call, so a new view is built each time and the
        // root's layout attributes are not applied.
        View view = activity.getLayoutInflater().inflate(R.layout.item_evaluate_detail_layout, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvCount = view.findViewById(R.id.tv_count);
        LinearLayout bgLayout = view.findViewById(R.id.ll_bg);
        tvName.setText(scoreProjects.get(position).getName());
        tvCount.setText(scoreProjects.get(position).getNum());
        try{
            // A count that is not a number, such as "abc", skips both branches and keeps the
            // layout's default styling; a count of 0 takes the grey branch.
            if(Integer.parseInt(scoreProjects.get(position).getNum())>0){
                bgLayout.setBackgroundResource(R.drawable.shape_evaluate_red_corner);
                tvName.setTextColor(0xffff0000);
                tvCount.setTextColor(0xff000000);
            }else{
                bgLayout.setBackgroundResource(R.drawable.shape_evaluate_corner);
                tvName.setTextColor(0xff999999);
                tvCount.setTextColor(0xff999999);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return view;
    }

}
