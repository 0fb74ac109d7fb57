/*
 * Full-width popup showing dialog_float_layout, closed by touches outside it, that can be placed
 * just above an anchor view. The constructor inflates the content and measures it once at its
 * natural size. Both show methods use that stored size to work out screen coordinates from the
 * anchor's position.
 */
package com.talrimex.lugangtong.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talrimex.lugangtong.R;

public class MyPopUpWindowUtils extends PopupWindow{
    private ListView listView;

    private View contentView;
    private int measuredHeight;
    private int measuredWidth;
    public MyPopUpWindowUtils(Context context){
        super(context);
        initContentView(context);
        initWindow();
    }

    private void initContentView(Context context) {
        contentView = View.inflate(context, R.layout.dialog_float_layout, null);
        setContentView(contentView);
    }

    private void initWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Translucent black background with alpha 0xcc.
        setBackgroundDrawable(new ColorDrawable(0xcc000000));
        setOutsideTouchable(true);
        // measure(0, 0) means UNSPECIFIED with no size, which yields the content's natural size;
        // it is done up front because both show methods compute positions from it.
        contentView.measure(0, 0);
        measuredHeight = contentView.getMeasuredHeight();
        measuredWidth = contentView.getMeasuredWidth();
    }

    public ListView getListView(){
        return listView;
    }

    public void showCenteredAbove(View v){
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Centers the popup on the anchor's left edge, with its bottom at the anchor's top.
        // Example: an anchor at (200, 800) and content measuring 300 x 100 give (50, 700).
        showAtLocation(v, Gravity.NO_GRAVITY,location[0] - measuredWidth/2, location[1] - measuredHeight);
    }

    public void showAboveRightHalf(View v){
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Centers the popup horizontally on the anchor's middle. With the same anchor 120 px wide,
        // x is 200 + 60 - 150 = 110.
        showAtLocation(v, Gravity.NO_GRAVITY,location[0] + v.getWidth()/2 - measuredWidth/2, location[1] - measuredHeight);
    }
}
