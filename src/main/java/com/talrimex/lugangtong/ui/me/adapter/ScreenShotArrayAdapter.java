/*
 * Shows one image per string in items. Each cell inflates the given layout and loads the string
 * into its iv_screen_shot view through GlideUtils.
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

public class ScreenShotArrayAdapter extends ArrayAdapter {

    private Activity activity = null;
    private List<String> items = null;
    private int layoutId = 0;
    private int selectedIndex = -1;

    public ScreenShotArrayAdapter(Activity activity, int layoutId, List<String> items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each call inflates a fresh cell instead of reusing the view argument, and items must
        // hold an entry for every position the widget asks for.
        final View myView = activity.getLayoutInflater().inflate(this.layoutId, null);
        ImageView iv_screen_shot = myView.findViewById(R.id.iv_screen_shot);
        GlideUtils.loadImage(activity, items.get(position), iv_screen_shot);
        return myView;
    }

}
