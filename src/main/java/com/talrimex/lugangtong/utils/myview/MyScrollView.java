/*
 * ScrollView that never auto-scrolls to show a requested child rectangle, such as a focused field:
 * the override skips super and reports true only for EditText.
 */
package com.talrimex.lugangtong.utils.myview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    public  boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if(child instanceof EditText)//当子控件为EditText时，默认不滚动
            return true;
        else
            return false;//其他子控件同样不滚动

    }
}
