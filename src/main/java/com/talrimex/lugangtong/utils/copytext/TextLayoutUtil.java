/*
 * Maps touch coordinates in a TextView to character offsets for text selection, and also gives
 * screen width and dp-to-pixel conversion. getOffsetAtPoint finds a raw offset, and
 * getOffsetAtPointAdjusted corrects such an offset at line ends and between lines using
 * isLineBoundary; both return -1 while the view has no Layout.
 */
package com.talrimex.lugangtong.utils.copytext;

import android.content.Context;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class TextLayoutUtil {

    //获取屏幕的宽度
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Picks the line under y, then the offset nearest x on it; if that character's left edge lies
     * right of x, it steps one character left.
     */
    public static int getOffsetAtPoint(TextView tv, int x, int y) {
        int off;
        Layout layout = tv.getLayout();
        if (layout != null) {
            off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            if ((int) layout.getPrimaryHorizontal(off) > x) {
                off = layout.getOffsetToLeftOf(off);
            }
        } else {
            off = -1;
        }
        return off;
    }

    /*
 ** 用来调整TextView返回的Offset，从而使它和普通的string selection更加一致。
  */
    public static int getOffsetAtPointAdjusted(TextView tv, int x, int y, int offset) {
        Layout layout = tv.getLayout();
        if (layout == null) {
            return -1;
        }
        final int line = layout.getLineForVertical(y);

        // When offset starts a new line, the touch may belong to the previous line's end: with
        // that character at x=100 and the line's right edge at 140, the threshold is
        // 140-(40/2)=120, so x=130 moves offset back by one.
        if (isLineBoundary(layout, offset)) {
            final int horizontal = (int) layout.getPrimaryHorizontal(offset - 1);
            final int lineStartAt = (int) layout.getLineRight(line);
            if (x > (lineStartAt - ((lineStartAt - horizontal) / 2))) {
                offset -= 1;
            }
        }

        // In a multi-line text view the touch point may lie between lines.
        // If it is within half a line of the offset's line, keep that line;
        // otherwise use the line under the touch point.
        int line2 = layout.getLineForOffset(offset);
        int lineTop = layout.getLineTop(line2);
        int lineBottom = layout.getLineBottom(line2);
        // Example: the offset's line spans 0 to 40 px and the touch is at y=55 on the next line;
        // 55-40=15 is under half the height (20), so the offset's line is kept.
        if ((line != (line2 + 1) || y - lineBottom >= (lineBottom - lineTop) / 2) &&
                (line != (line2 - 1) || (lineTop - y) >= (lineBottom - lineTop) / 2)) {
            line2 = line;
        }
        offset = layout.getOffsetForHorizontal(line2, x);

        // Only for offsets before the last character, the same midpoint test can move offset
        // forward to the start of the next line.
        if (offset < (tv.getText().length() - 1)) {
            if (isLineBoundary(layout, offset + 1)) {
                final int horizontal = (int) layout.getPrimaryHorizontal(offset);
                final int lineStartAt = (int) layout.getLineRight(line2);
                if (x > (lineStartAt - ((lineStartAt - horizontal) / 2))) {
                    offset += 1;
                }
            }
        }
        return offset;
    }

    /**
     * True when offset is the first character of a line after the first; false for offset 0.
     */
    private static boolean isLineBoundary(Layout layout, int offset) {
        return offset > 0 && layout.getLineForOffset(offset) == (layout.getLineForOffset(offset - 1) + 1);
    }

    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds: 10 dp at density 2.75 gives 27.5+0.5=28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
