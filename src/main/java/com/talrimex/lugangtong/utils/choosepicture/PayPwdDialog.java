/*
 * Presents a bottom-anchored numeric keypad for entering a payment password, whose ten keys get
 * their labels in a randomly rotated order each time the layout is built. onCreate inflates the
 * layout, wires every key and the delete area to onClick, and hands the optional input callback
 * and this dialog to the PayPwdView. Each key press forwards the label the user saw, or "-1" for
 * delete, to the InputReceiver given to setInputReceiver, so that receiver has to be set before
 * the first key press.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.payui.PayPwdView;

public class PayPwdDialog extends Dialog implements View.OnClickListener{

    /**
     * Fields digit0View to digit9View hold the key views by layout id; their labels are assigned
     * in findViews and need not match the digit in the field name.
     */
    private TextView digit0View,digit1View,digit2View,digit3View,digit4View,digit5View,digit6View,digit7View,digit8View,digit9View;
    private PayPwdView payPwdView;
    private LinearLayout deleteLayout;
    private CompleteListener completeListener;
    private Context context;
    /**
     * Stays null unless the three-argument constructor supplies it, and is passed to the
     * PayPwdView in findViews.
     */
    private PayPwdView.InputCallBack inputCallBack;

    public PayPwdDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Shows the dialog straight away through initWindow, without an input callback for the
     * PayPwdView.
     */
    public PayPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initWindow();
    }

    /**
     * The callback is stored before initWindow runs, because initWindow shows the dialog and
     * findViews then hands the callback to the PayPwdView.
     */
    public PayPwdDialog(Context context, int themeResId, PayPwdView.InputCallBack inputCallBack) {
        super(context, themeResId);
        this.context = context;
        this.inputCallBack = inputCallBack;
        initWindow();
    }

    /**
     * Anchors the window to the bottom at full width with content height, then shows it, which
     * triggers onCreate.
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
     * Used by the back key and outside-touch paths, so cancel listeners run for those; the hide
     * area calls dismiss alone and skips them.
     */
    private void closeDialog(){
        cancel();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_pwd_layout);
        findViews();
        setListeners();
    }

    private void findViews() {
        // Each key is registered with this dialog's onClick, which tells the keys apart by view
        // id.
        digit0View = findViewById(R.id.tv0);
        digit0View.setOnClickListener(this);

        digit1View = findViewById(R.id.tv1);
        digit1View.setOnClickListener(this);

        digit2View = findViewById(R.id.tv2);
        digit2View.setOnClickListener(this);

        digit3View = findViewById(R.id.tv3);
        digit3View.setOnClickListener(this);

        digit4View = findViewById(R.id.tv4);
        digit4View.setOnClickListener(this);

        digit5View = findViewById(R.id.tv5);
        digit5View.setOnClickListener(this);

        digit6View = findViewById(R.id.tv6);
        digit6View.setOnClickListener(this);

        digit7View = findViewById(R.id.tv7);
        digit7View.setOnClickListener(this);

        digit8View = findViewById(R.id.tv8);
        digit8View.setOnClickListener(this);

        digit9View = findViewById(R.id.tv9);
        digit9View.setOnClickListener(this);

        // The delete area also goes to onClick, where it is turned into the value "-1".
        deleteLayout = findViewById(R.id.ll_del);
        deleteLayout.setOnClickListener(this);

        payPwdView = findViewById(R.id.payPwdView);
        payPwdView.setInputCallBack(inputCallBack);
        // Hides the keypad with dismiss only, so no cancel listener is notified.
        findViewById(R.id.ll_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayPwdDialog.this.dismiss();
            }
        });


        // Collects the ten keys in layout-id order so the loop below can label them by index.
        TextView[] digitTextViews = new TextView[10];
        digitTextViews[0] = digit0View;
        digitTextViews[1] = digit1View;
        digitTextViews[2] = digit2View;
        digitTextViews[3] = digit3View;
        digitTextViews[4] = digit4View;
        digitTextViews[5] = digit5View;
        digitTextViews[6] = digit6View;
        digitTextViews[7] = digit7View;
        digitTextViews[8] = digit8View;
        digitTextViews[9] = digit9View;

        // 以随机偏移轮转数字顺序，打乱键盘布局
        int[] numbers = new int[] {4,3,1,0,5,9,2,6,8,7};
        // random is an integer from 0 to 9, and newNumbers is the base order rotated left by that
        // many places.
        int[] newNumbers = new int[10];
        int random = (int) (Math.random() * 10);
        for(int i=0; i<newNumbers.length; i++) {
            // For example with random = 3, i = 0 to 6 read numbers[3] to numbers[9], giving 0, 5,
            // 9, 2, 6, 8, 7.
            if((i + random) < newNumbers.length) {
                newNumbers[i] = numbers[i + random];
            } else {
                // Wraps back to the start, so with random = 3, i = 7 to 9 read numbers[0] to
                // numbers[2], and the whole row becomes 0, 5, 9, 2, 6, 8, 7, 4, 3, 1.
                newNumbers[i] = numbers[i - newNumbers.length + random];
            }
        }

        // Since the base order holds each digit from 0 to 9 once, every rotation still puts each
        // digit on exactly one key; random = 0 keeps the base order.
        for (int j = 0; j < digitTextViews.length; j++) {
            digitTextViews[j].setText(String.valueOf(newNumbers[j]));
        }

        // Passes this dialog to the PayPwdView once every key has been set up.
        payPwdView.setInputMethodView(this);
    }

    private void setListeners() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == MotionEvent.ACTION_UP){
                    closeDialog();
                }
                // Returning false lets the dialog's default key handling run as well.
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
     * Same edge test as in the other dialogs, using window-relative coordinates widened by the
     * scaled window touch slop.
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
        // Ids not listed below leave the default value "0".
        String value = "0";
        switch (view.getId()){
            case R.id.tv0:
                value = getTextValue(digit0View);
                break;
            case R.id.tv1:
                value = getTextValue(digit1View);
                break;
            case R.id.tv2:
                value = getTextValue(digit2View);
                break;
            case R.id.tv3:
                value = getTextValue(digit3View);
                break;
            case R.id.tv4:
                value = getTextValue(digit4View);
                break;
            case R.id.tv5:
                value = getTextValue(digit5View);
                break;
            case R.id.tv6:
                value = getTextValue(digit6View);
                break;
            case R.id.tv7:
                value = getTextValue(digit7View);
                break;
            case R.id.tv8:
                value = getTextValue(digit8View);
                break;
            case R.id.tv9:
                value = getTextValue(digit9View);
                break;
            case R.id.ll_del:
                // Delete is reported as "-1", which no key label can equal, so the receiver can
                // tell it apart from a digit.
                value = "-1";
                break;
        }
        // The value is the key's displayed label rather than its position, so the shuffled layout
        // never changes which digit is entered.
        inputReceiver.onInput(value);
    }

    /**
     * Trimming removes surrounding whitespace from the label before it is sent on.
     */
    public String getTextValue(TextView tv){
        return tv.getText().toString().trim();
    }

    /**
     * Gets one call per key press, with "0" to "9" or "-1" for delete.
     */
    public interface InputReceiver{
        void onInput(String value);
    }
    /**
     * Nothing in this class assigns or calls a CompleteListener.
     */
    public interface CompleteListener{
        void onComplete();
    }

    private InputReceiver inputReceiver;
    /**
     * Needed before any key press, since onClick calls the receiver directly.
     */
    public void setInputReceiver(InputReceiver receiver){
        this.inputReceiver = receiver;
    }
}
