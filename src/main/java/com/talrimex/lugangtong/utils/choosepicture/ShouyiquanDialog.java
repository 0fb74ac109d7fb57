/*
 * Shows a full-width choice dialog at the bottom of the screen that writes one of two fixed
 * labels, 受益权 or 所有权, into the TextView given to the three-argument constructor, then closes. It
 * reuses a service layout: it relabels the two hotline buttons and hides the included view and the
 * camera button. Only the three-argument constructor shows and wires the dialog. There,
 * configureWindow's show() runs onCreate, which binds the views, and setListeners has to come
 * after it. The back key, the cancel button and touches outside the window close the dialog
 * through closeDialog.
 */
package com.talrimex.lugangtong.utils.choosepicture;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talrimex.lugangtong.R;

public class ShouyiquanDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button shouyiButton;
    private Button suoyouButton;
    private Button cancelButton;
    private Button cameraButton;
    private View includeView;

    /**
     * This constructor neither configures the window nor attaches the button handlers, so a dialog
     * built this way has no label-writing clicks.
     */
    public ShouyiquanDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ShouyiquanDialog(Context context, int themeResId, TextView textView) {
        super(context, themeResId);
        this.context = context;
        configureWindow();
        // The TextView is captured by the click handlers, which write the chosen label into it.
        setListeners(textView);
    }

    public void configureWindow() {//弹出对话框相关属性的设置
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.RELATIVE_LAYOUT_DIRECTION | Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        this.setCanceledOnTouchOutside(false);
        this.show();
    }

    private void closeDialog() {
        this.cancel();
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews adapts this layout for the two-option choice by relabelling its hotline
        // buttons and hiding the other views.
        setContentView(R.layout.dialog_service_layout);
        bindViews();
    }

    private void bindViews() {
        shouyiButton = this.findViewById(R.id.bt_hotline1);
        suoyouButton = this.findViewById(R.id.bt_hotline2);
        cameraButton = findViewById(R.id.btn_camera);
        shouyiButton.setText("受益权");
        suoyouButton.setText("所有权");
        cancelButton = this.findViewById(R.id.btn_cancel);
        includeView = findViewById(R.id.include);
        // GONE removes these views from layout, so the dialog's wrapped height covers only the
        // visible buttons.
        includeView.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
    }

    private void setListeners(final TextView textView) {
        shouyiButton.setOnClickListener(this);
        // setOnClickListener keeps a single listener, so the anonymous handlers below replace
        // these three.
        suoyouButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        shouyiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is written before the dialog closes, so the caller's view already
                // shows the choice when the dialog goes away.
                textView.setText("受益权");
                ShouyiquanDialog.this.closeDialog();
            }
        });

        suoyouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("所有权");
                ShouyiquanDialog.this.closeDialog();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShouyiquanDialog.this.closeDialog();
            }
        });

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting on ACTION_UP only closes the dialog once per back press; returning false
                // below leaves the event to the default key handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ShouyiquanDialog.this.closeDialog();
                }
                return false;
            }
        });
    }

    // 点击空白区域弹出框消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with a decor height of 600 px and a slop of 16 px, y = 620 counts as outside
        // and closes the dialog, while y = 610 does not.
        if (isTouchOutside(this.getContext(), event)) {
            closeDialog();
        }
        return super.onTouchEvent(event);
    }

    private boolean isTouchOutside(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = this.getWindow().getDecorView();
        // Coordinates are relative to the decor view, so a touch left of it or above it is
        // negative. The slop lets a touch within that many pixels of an edge still count as
        // inside.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_camera) {
            closeDialog();
        } else if (v.getId() == R.id.btn_album) {
            closeDialog();
        } else if (v.getId() == R.id.btn_cancel) {
            closeDialog();
        }
    }
}
