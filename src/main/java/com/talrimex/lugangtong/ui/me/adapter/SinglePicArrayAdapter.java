/*
 * Shows one image per string in items by inflating the given layout and loading the string into
 * its iv_pic_single view through GlideUtils. The question list adapters use it for the grid of
 * handled-problem images.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.GlideUtils;

import java.util.List;

public class SinglePicArrayAdapter extends ArrayAdapter {

    private Activity activity = null;
    private List<String> items = null;
    private int layoutId = 0;

    public SinglePicArrayAdapter(Activity activity, int layoutId, List<String> items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new cell is inflated on every call; the recycled view argument goes unused.
        final View myView = activity.getLayoutInflater().inflate(this.layoutId, null);
        ImageView iv_screen_shot = myView.findViewById(R.id.iv_pic_single);
        GlideUtils.loadImage(activity, items.get(position), iv_screen_shot);
        return myView;
    }

}
