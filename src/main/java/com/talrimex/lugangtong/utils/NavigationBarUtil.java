/*
 * Keeps a view's height equal to the bottom of the window's visible display frame, so its content
 * ends where a bottom inset such as the navigation bar begins. attach registers a global-layout
 * listener that lives as long as the view's tree observer holds it. On each layout pass,
 * updateHeight reads the visible bottom and, if it changed, writes it into the view's existing
 * layout params.
 */
package com.talrimex.lugangtong.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 根据窗口可见区域底部调整视图高度
 */
public class NavigationBarUtil {

    private View rootView;
    private int lastVisibleBottom;
    private ViewGroup.LayoutParams layoutParams;

    public static void attach(View rootView) {
        new NavigationBarUtil(rootView);
    }

    private NavigationBarUtil(View rootView) {
        this.rootView = rootView;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateHeight();
            }
        });
        // The view must already have layout params, since they are changed in place on every
        // update.
        layoutParams = this.rootView.getLayoutParams();
    }

    private void updateHeight() {
        int visibleBottom = getVisibleBottom();
        // requestLayout triggers another global layout pass, and comparing with lastVisibleBottom
        // (0 at first) keeps that from looping: a bottom of 1794 is written once, and later passes
        // at 1794 do nothing.
        if (visibleBottom != lastVisibleBottom) {
            layoutParams.height = visibleBottom;
            rootView.requestLayout();
            lastVisibleBottom = visibleBottom;
        }
    }

    private int getVisibleBottom() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }
}
