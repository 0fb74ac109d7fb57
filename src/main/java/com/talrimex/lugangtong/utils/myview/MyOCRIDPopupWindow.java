/*
 * Shows a centred popup with a title and ok and cancel labels as soon as it is constructed,
 * dimming the host activity's window to half opacity while it is open. The content lives in an
 * inner PopupWindow held in popupWindow, not in this object, and that window's dismiss listener
 * restores full opacity.
 */
package com.talrimex.lugangtong.utils.myview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrimex.lugangtong.R;

public class MyOCRIDPopupWindow extends PopupWindow implements View.OnClickListener{
    private PopupWindow popupWindow;
    private TextView tvOk,tvTitle,tvCancel;
    private View llBg;
    // 类型
    private final int TYPE_SINGLE = 0X01;
    private final int TYPE_DOUBLE = 0X02;
    private final int TYPE_TRIPLE = 0X03;
    public MyOCRIDPopupWindow(Activity activity, String title,String ok,String cancel) {
        super(activity);
        showPopup(activity,title,ok,cancel);
    }

    /**
     * Only the constructor calls this, on a new instance, so popupWindow is still null when the
     * check runs.
     */
    private void showPopup(final Activity activity, String title,String ok,String cancel) {
        if (popupWindow!=null)
            popupWindow.dismiss();

        final View popupView = LayoutInflater.from(activity).inflate(R.layout.pop_ocr_id_content_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Not focusable and not outside-touchable, so taps outside the popup do not dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        llBg = popupView.findViewById(R.id.ll_bg);

        tvTitle = popupView.findViewById(R.id.tv_title);
        tvCancel = popupView.findViewById(R.id.tv_cancel);
        tvOk = popupView.findViewById(R.id.tv_ok);
        tvTitle.setText(title);
        tvOk.setText(ok);
        tvCancel.setText(cancel);


        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha 0.5 on the activity window makes the dimmed backdrop; the dismiss listener sets it
        // back to 1.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });


        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        popupWindow.showAtLocation(llBg, Gravity.CENTER, 0, 0);
    }


    @Override
    public void onClick(View v) {

    }
}
