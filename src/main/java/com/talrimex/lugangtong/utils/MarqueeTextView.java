/*
 * TextView that always reports itself focused. TextView runs its marquee ellipsize scrolling only
 * while focused or selected, so this lets the text scroll without taking real input focus.
 */
package com.talrimex.lugangtong.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 *文字跑马灯效果
 */
public class MarqueeTextView  extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
