/*
 * Shows the result screen after an order is sent or a plan is made, then pops up a dialog offering
 * to continue or return to the waybill list. onCreate reads which mode applies, onResume schedules
 * the popup half a second later through the handler, and onPause cancels a popup that has not
 * appeared yet. The popupShown flag stops it from being scheduled again once it has appeared.
 */
package com.talrimex.lugangtong.ui.sendorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

public class SendSuccessActivity extends BaseActivity {
    public static final String IS_SEND_ORDER = "is_send_order";
    /**
     * Chooses between the send-order and make-plan wording in the popup; onCreate falls back to
     * true when the intent carries no extra.
     */
    boolean sendOrder = true;
    boolean popupShown = false;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Set before the popup is built, so later onResume calls stop scheduling it.
            popupShown = true;
            showSuccessPopup ();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_success_layout);
        sendOrder = getIntent().getBooleanExtra(IS_SEND_ORDER, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 延迟弹出，等待界面显示完成
        if (!popupShown) {
            // Each resume without a shown popup posts message 0, and onPause removes it, so
            // leaving within 500 ms cancels the popup and the next resume posts it again.
            handler.sendEmptyMessageDelayed(0,500);
        }
    }

    @Override
    protected void onPause() {
        handler.removeMessages(0);
        super.onPause();
    }

    private void showSuccessPopup () {
        new MyPopupWindow(this, (sendOrder?"发单成功!\n\n":"制定计划成功!\n\n")+"是否选择继续给该货源"+(sendOrder?"发单？":"制定计划？"),
                sendOrder?"继续发单":"继续制定计划",
                "返回运单列表", new MyPopupWindow.PopListener () {
            @Override
            public void onSingleOk () {

            }

            @Override
            public void onDoubleOk () {
                finish ();
            }

            @Override
            public void onDoubleCancel () {
                // Only this button sets needSelectYunDan before finishing; onDoubleOk finishes
                // without it.
                needSelectYunDan = true;
                finish ();
            }

            @Override
            public void onThirdButton () {

            }
        });
    }
}
