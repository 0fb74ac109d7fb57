/*
 * Shows a full-width dialog at the bottom of the screen that offers code login, password login or
 * cancel. Either login choice closes the dialog, starts LoginActivity (the code choice adds the
 * is_code_login extra) and finishes FingerLoginActivity.currentActivity when that static field is
 * set. The constructors depend on call order: configureWindow ends with show(), which runs
 * onCreate to inflate the layout and bind the buttons, and only after that can setListeners attach
 * handlers. The buttons, the back key and touches outside the window all close it through
 * closeDialog.
 */
package com.talrimex.lugangtong.utils.choosepicture;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.talrimex.lugangtong.ui.base.activity.LoginActivity;
import com.talrimex.lugangtong.ui.me.activity.FingerLoginActivity;

public class SelectModeDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so launchActivity can start LoginActivity from it.
     */
    private Context context;
    private Button codeLoginButton;
    private Button pwdLoginButton;
    private Button cancelButton;

    public SelectModeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // configureWindow shows the dialog, which runs onCreate and binds the buttons; if
        // setListeners ran first, it would find the buttons still null.
        configureWindow();
        setListeners();
    }

    public SelectModeDialog(Context context, int themeResId, TextView textView) {
        super(context, themeResId);
        this.context = context;
        configureWindow();
        setListeners();
    }

    public void configureWindow() {//弹出对话框相关属性的设置
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Bottom gravity together with the MATCH_PARENT width below makes the dialog a full-width
        // sheet along the bottom edge.
        window.setGravity(Gravity.RELATIVE_LAYOUT_DIRECTION | Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Built-in outside-touch cancelling is turned off; onTouchEvent does its own outside test
        // with a slop margin instead.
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
        setContentView(R.layout.dialog_select_mode_layout);
        bindViews();
    }

    private void bindViews() {
        codeLoginButton = this.findViewById(R.id.bt_code_login);
        pwdLoginButton = this.findViewById(R.id.bt_pwd_login);
        cancelButton = this.findViewById(R.id.bt_cancel);
    }

    private void setListeners() {
        // View.setOnClickListener keeps only one listener, so the anonymous handlers set just
        // below replace these and are the ones that run on a click.
        codeLoginButton.setOnClickListener(this);
        pwdLoginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        codeLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectModeDialog.this.closeDialog();
                Bundle data = new Bundle();
                // Only this choice carries the is_code_login extra; the password choice starts
                // LoginActivity with no extras.
                data.putBoolean("is_code_login", true);
                launchActivity(LoginActivity.class, data);
                // The static field is checked for null because it may not be set; it is finished
                // only after LoginActivity has been started.
                if (FingerLoginActivity.currentActivity != null) {
                    FingerLoginActivity.currentActivity.finish();
                }
            }
        });

        pwdLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectModeDialog.this.closeDialog();
                launchActivity(LoginActivity.class, null);
                if (FingerLoginActivity.currentActivity != null) {
                    FingerLoginActivity.currentActivity.finish();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectModeDialog.this.closeDialog();
            }
        });

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting on ACTION_UP only means one back press closes the dialog once, not on
                // both the down and the up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    SelectModeDialog.this.closeDialog();
                }
                // Returning false lets the dialog's default key handling still see the event.
                return false;
            }
        });
    }

    // 点击空白区域弹出框消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with a decor width of 1080 px and a slop of 16 px, x = 1100 counts as outside
        // and closes the dialog, but x = 1090 does not.
        if (isTouchOutside(this.getContext(), event)) {
            closeDialog();
        }
        return super.onTouchEvent(event);
    }

    private boolean isTouchOutside(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Window touch slop widens the bounds, so a touch just past the edge still counts as
        // inside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = this.getWindow().getDecorView();
        // Coordinates are relative to the decor view, so a touch left of it or above it has a
        // negative x or y.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onClick(View v) {

    }

    protected void launchActivity(Class<?> activityClass, Bundle data) {
        // data may be null; extras are added only when a bundle is given.
        Intent intent = new Intent(context, activityClass);
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }
}
