/*
 * Builds first-level FlowLayout tags for second-level type names, each inflated afresh from
 * item_question_second_layout. The tag whose position equals checkedPosition gets the checked
 * background and #333333 text; the others get the unchecked background and #999999.
 * checkedPosition starts at -1, so no tag is checked until the caller sets one.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 第二级类型的适配器
 */
public class MySecondArrayAdapter extends TagAdapter {

    private int spare;
    private List<String> items;
    private Activity activity = null;
    /**
     * -1 matches no tag position, so nothing is highlighted initially.
     */
    private int checkedPosition = -1;

    public MySecondArrayAdapter(List<String> items, Activity activity) {
        super(items);
        this.activity = activity;
        this.items = items;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_question_second_layout, null);
        TextView titleView = view.findViewById(R.id.tv_question_name);
        titleView.setBackgroundResource(position == checkedPosition ? R.drawable.shape_corner_que_checked : R.drawable.shape_corner_que_unchecked);
        titleView.setTextColor(position == checkedPosition ? 0xff333333 : 0xff999999);//选中黑，否则999
        titleView.setText(items.get(position));
        return view;
    }
}
