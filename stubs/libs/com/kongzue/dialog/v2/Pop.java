/*
 * Stand-in for Kongzue Dialog V2 (com.kongzue.dialog.v2.Pop): a small tip bubble. show(...) puts
 * the text in a dark PopupWindow above the anchor view and returns the Pop; dismiss() closes it.
 * The app asks for nothing else (showWhere 0 above, colorType 0 normal).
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

    private PopupWindow popupWindow;

    private Pop() {
    }

    /** Shows text above view (showWhere 0) in the normal dark colour (colorType 0). */
    public static Pop show(Context context, View view, String text, int showWhere, int colorType) {
        Pop pop = new Pop();
        pop.showPop(context, view, text);
        return pop;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void showPop(Context context, View anchor, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView content = new TextView(context);
        content.setText(text);
        content.setTextColor(Color.WHITE);
        content.setMaxWidth((int) (260 * density));
        int padding = (int) (10 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(6 * density);
        background.setColor(0xE6333333);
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
        popupWindow.showAsDropDown(anchor, (anchor.getWidth() - width) / 2, -anchor.getHeight() - height, Gravity.START);
    }
}
