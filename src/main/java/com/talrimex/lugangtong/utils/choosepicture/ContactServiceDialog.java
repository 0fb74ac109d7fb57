/*
 * Shows a bottom-anchored, full-width dialog with two hotline buttons and a cancel button, where
 * tapping a hotline opens the phone dialer prefilled with that button's text. Building it with a
 * theme sizes the window and shows it at once, and showing runs onCreate, which inflates the
 * layout and wires the listeners. Cancel, a released back key and a touch beyond the window edge
 * all close it through closeDialog.
 */
package com.talrimex.lugangtong.utils.choosepicture;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

public class ContactServiceDialog extends Dialog implements View.OnClickListener{
    private Button hotline1Button,hotline2Button,cancelButton;
    private Context context;

    /**
     * This constructor neither sizes nor shows the window, so the caller has to call initWindow or
     * show itself.
     */
    public ContactServiceDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Calls initWindow, which calls show, so the dialog is already on screen when this constructor
     * returns.
     */
    public ContactServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initWindow();
    }

    /**
     * Anchors the window to the bottom, removes the decor padding so the content reaches the
     * screen edges, and stretches it to full width with content height. Outside touches are then
     * handled by onTouchEvent rather than by the built-in cancel.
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
     * Every close path in this class goes through here, so any cancel listener a caller registers
     * runs on each of them.
     */
    private void closeDialog(){
        cancel();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this layout is inflated, so findViews has to come before
        // setListeners.
        setContentView(R.layout.dialog_service_layout);
        findViews();
        setListeners();
    }

    private void findViews() {
        hotline1Button = findViewById(R.id.bt_hotline1);
        hotline2Button = findViewById(R.id.bt_hotline2);
        cancelButton = findViewById(R.id.btn_cancel);

    }

    private void setListeners() {
        hotline1Button.setOnClickListener(this);
        hotline2Button.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A view keeps a single click listener, so the listeners set from here on are the ones
        // that respond to taps.
        hotline1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The button label becomes the number, for example " 12345 " gives "tel:12345";
                // ACTION_DIAL only fills in the dialer and does not place the call.
                Uri data = Uri.parse("tel:" + hotline1Button.getText().toString().trim());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        hotline2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + hotline2Button.getText().toString().trim());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Acting only on ACTION_UP closes the dialog once per back press instead of on
                // both key down and key up.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == MotionEvent.ACTION_UP){
                    closeDialog();
                }
                // Returning false leaves the key unconsumed, so the dialog's default key handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(isTouchOutside(this.getContext(), event)) {
            closeDialog();
        }
        return super.onTouchEvent(event);
    }

    /**
     * x and y are relative to the dialog window, and slop widens the edge, for example with a
     * width of 1080 and a slop of 32, x = 1100 counts as inside and x = 1113 as outside.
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
        // Every id handled here only closes the dialog.
        if (view.getId() == R.id.btn_camera) {

            closeDialog();
        }else if(view.getId() == R.id.btn_album){

            closeDialog();
        }else if(view.getId() == R.id.btn_cancel){
            closeDialog();
        }
    }
}
