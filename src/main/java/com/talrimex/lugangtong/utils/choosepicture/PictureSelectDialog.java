/*
 * Offers camera, album and cancel choices in a bottom-anchored, full-width dialog and reports the
 * outcome as an int to the OnItemClickListener, with 1 for camera, 2 for album, and 0 for cancel,
 * a released back key or a touch outside. Each path closes the dialog first and then calls the
 * listener, which has to be set before any of these events. The themed constructor shows the
 * dialog immediately, so onCreate inflates the layout and wires the listeners during construction.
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

import com.talrimex.lugangtong.R;

/**
 *  照片选择器弹窗类
 */
public class PictureSelectDialog extends Dialog implements View.OnClickListener {
    private Button cameraButton,albumButton,cancelButton;
    private Context context;

    /**
     * Does not size or show the window; the caller shows it.
     */
    public PictureSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Shows the dialog before returning, so setOnItemClickListener is called afterwards but still
     * before any button press.
     */
    public PictureSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initWindow();
    }

    /**
     * Anchors the window to the bottom at full width, removes the decor padding, and turns off the
     * built-in outside cancel so onTouchEvent can report mode 0.
     */
    public void initWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.RELATIVE_LAYOUT_DIRECTION | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * Closing always comes before the callback, so the listener runs with the dialog already going
     * away.
     */
    private void closeDialog(){
        cancel();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_photo_layout);
        findViews();
        setListeners();
    }

    private void findViews() {
        cameraButton = findViewById(R.id.btn_camera);
        albumButton = findViewById(R.id.btn_album);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    private void setListeners() {
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Back is reported as a cancel, mode 0, once per press because only ACTION_UP is handled;
        // returning false keeps the default handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == MotionEvent.ACTION_UP){
                    closeDialog();
                    itemClickListener.onItemSelected(0);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch beyond the window edge plus slop counts as a cancel and reports mode 0.
        if(isTouchOutside(this.getContext(), event)) {
            closeDialog();
            itemClickListener.onItemSelected(0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are window-relative, so a negative x or y, or one past the decor size plus slop,
     * means the touch was outside.
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return x < -slop || y < -slop || x > decorView.getWidth()+slop || y > decorView.getHeight()+slop;
    }

    @Override
    public void onClick(View view) {
        // Camera maps to 1, album to 2 and cancel to 0.
        if (view.getId() == R.id.btn_camera) {
            closeDialog();
            itemClickListener.onItemSelected(1);
        }else if(view.getId() == R.id.btn_album){
            closeDialog();
            itemClickListener.onItemSelected(2);
        }else if(view.getId() == R.id.btn_cancel){
            closeDialog();
            itemClickListener.onItemSelected(0);
        }
    }


    /**
     * 点击监听作回调用
     */
    public interface OnItemClickListener {
        /**
         * Receives 0 for cancel, back or an outside touch, 1 for camera and 2 for album.
         */
        void onItemSelected(int mode);
    }

    /**
     * Package-private and only filled by setOnItemClickListener; every close path calls it.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
