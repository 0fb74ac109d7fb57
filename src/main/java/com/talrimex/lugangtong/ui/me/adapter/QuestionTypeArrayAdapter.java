/*
 * Fills a list or grid with question type labels, each a text cell from the given layout with
 * rounded backgrounds that alternate by position.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class QuestionTypeArrayAdapter extends ArrayAdapter {


    private Activity activity = null;
    private List<String> items = null;
    private int layoutId = 0;

    public QuestionTypeArrayAdapter(Activity activity, int layoutId, List<String> items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The view passed in for reuse is ignored; each call inflates a new cell.
        final View myView = activity.getLayoutInflater().inflate(this.layoutId, null);
        TextView tvLabelName = myView.findViewById(R.id.tv_question_name);
        // Positions cycle in groups of four: remainders 1 and 2 get bg911, and 0 and 3 get bg686.
        // So positions 0 to 7 give 686, 911, 911, 686, 686, 911, 911, 686.
        switch (position%4) {
            default:
                tvLabelName.setBackgroundResource(R.drawable.shape_corner_bg686);
                break;
            case 1:
            case 2:
                tvLabelName.setBackgroundResource(R.drawable.shape_corner_bg911);
                break;

        }
        tvLabelName.setText(TextFormatUtils.formatText(this.items.get(position)));
        return myView;
    }

}
