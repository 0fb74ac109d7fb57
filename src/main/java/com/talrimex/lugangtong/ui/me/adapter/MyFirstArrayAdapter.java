/*
 * Lists first-level type names, one of which can be marked as checked. getView inflates a new row
 * on each call, ignoring convertView, and colors the name black and shows the checked icon only
 * where the position equals checkedPosition. A new checked position appears only after the rows
 * are rebuilt.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrimex.lugangtong.R;

import java.util.List;

/**
 * 第一级类型的适配器
 */
public class MyFirstArrayAdapter extends ArrayAdapter {

    private Activity activity = null;
    private int layoutId;
    /**
     * -1 matches no position, so initially no row is marked.
     */
    private int checkedPosition = -1;
    private List<String> items;

    public MyFirstArrayAdapter(Activity activity, int layoutId, List<String> items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.layoutId = layoutId;
        this.items = items;
    }
    public void setCheckedPosition(int checkedPosition){
        this.checkedPosition = checkedPosition;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with a null parent, so the layout's root layout params are not applied.
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        TextView titleView =  view.findViewById(R.id.tv_name);
        ImageView statusView =  view.findViewById(R.id.iv_check_status);
        titleView.setTextColor(position== checkedPosition ? 0xff000000:0xff999999);//选中黑，否则999
        statusView.setBackgroundResource(position== checkedPosition ? R.drawable.xuanze:R.drawable.weixuanze);
        titleView.setText(items.get(position));
        return view;
    }
}
