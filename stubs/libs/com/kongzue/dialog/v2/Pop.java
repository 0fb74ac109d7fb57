/*
 * Stand-in for Kongzue Dialog V2 (com.kongzue.dialog.v2.Pop): a small tip bubble. show(...) puts
 * the text in a PopupWindow beside the anchor view (above, below, left or right of it) and returns
 * the Pop; dismiss() closes it.
 */
package com.kongzue.dialog.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Pop {

    private static final int COLOR_TYPE_NORMAL = 0;
    private static final int COLOR_TYPE_FINISH = 1;
    private static final int COLOR_TYPE_WARNING = 2;
    private static final int COLOR_TYPE_ERROR = 3;

    private static final int SHOW_UP = 0;
    private static final int SHOW_LEFT = 1;
    private static final int SHOW_RIGHT = 2;
    private static final int SHOW_DOWN = 3;

    private PopupWindow popupWindow;

    private Pop() {
    }

    /**
     * Shows text next to view. showWhere: 0 above, 1 left, 2 right, 3 below. colorType: 0 normal
     * (dark), 1 finish (green), 2 warning (orange), 3 error (red).
     */
    public static Pop show(Context context, View view, String text, int showWhere, int colorType) {
        Pop pop = new Pop();
        pop.showPop(context, view, text, showWhere, colorType);
        return pop;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void showPop(Context context, View anchor, String text, int showWhere, int colorType) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView content = new TextView(context);
        content.setText(text);
        content.setTextColor(Color.WHITE);
        content.setMaxWidth((int) (260 * density));
        int padding = (int) (10 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(6 * density);
        background.setColor(backgroundColor(colorType));
        content.setBackground(background);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });

        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        switch (showWhere) {
            case SHOW_DOWN:
                popupWindow.showAsDropDown(anchor, (anchor.getWidth() - width) / 2, 0, Gravity.START);
                break;
            case SHOW_LEFT:
                popupWindow.showAsDropDown(anchor, -width, -(anchor.getHeight() + height) / 2, Gravity.START);
                break;
            case SHOW_RIGHT:
                popupWindow.showAsDropDown(anchor, anchor.getWidth(), -(anchor.getHeight() + height) / 2, Gravity.START);
                break;
            case SHOW_UP:
            default:
                popupWindow.showAsDropDown(anchor, (anchor.getWidth() - width) / 2, -anchor.getHeight() - height, Gravity.START);
                break;
        }
    }

    private static int backgroundColor(int colorType) {
        switch (colorType) {
            case COLOR_TYPE_FINISH:
                return 0xFF3DBB4E;
            case COLOR_TYPE_WARNING:
                return 0xFFF7A031;
            case COLOR_TYPE_ERROR:
                return 0xFFE2453B;
            default:
                return 0xE6333333;
        }
    }
}
