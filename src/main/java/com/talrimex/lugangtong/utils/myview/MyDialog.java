/*
 * Builds a Dialog whose bottom bar shows either one button or a two-button row with an optional
 * third button, chosen by which constructor was called. Constructors only store the texts and set
 * buttonMode; the views are found and filled in onCreate, when the dialog is first created. Every
 * button click is passed unchanged to the LeaveMyDialogListener, which tells buttons apart by the
 * view it receives.
 */
package com.talrimex.lugangtong.utils.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrimex.lugangtong.R;

public class MyDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private LeaveMyDialogListener listener;
    private TextView messageView,tvSingleOk,tvDoubleCancel,tvDoubleOk,tvThirdButton;
    private LinearLayout llBottomSingle,llBottomDouble;

    // 类型
    private final int TYPE_SINGLE = 0X01;
    private final int TYPE_DOUBLE = 0X02;
    private final int TYPE_TRIPLE = 0X03;
    /**
     * Each constructor overwrites the -1 with a TYPE_ constant; onCreate treats anything other
     * than TYPE_SINGLE as the two-button row.
     */
    private int buttonMode = -1;
    private String tittle, meaage, left, right;


    public MyDialog(Context context, String tittle, String meaage, LeaveMyDialogListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        this.tittle = tittle;
        this.meaage = meaage;
        buttonMode = TYPE_SINGLE;
    }

    /**
     * Two-button form: left becomes the cancel button's text, and the third button is hidden in
     * onCreate.
     */
    public MyDialog(Context context, String tittle, String meaage, String left, LeaveMyDialogListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        this.tittle = tittle;
        this.meaage = meaage;
        this.left = left;
        buttonMode = TYPE_DOUBLE;
    }

    public MyDialog(Context context, String tittle, String meaage, String left, String right,LeaveMyDialogListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        this.tittle = tittle;
        this.meaage = meaage;
        this.left = left;
        this.right = right;
        buttonMode = TYPE_TRIPLE;
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so the constructor must be given a non-null
        // one.
        listener.onButtonClick(v);
    }


    public interface LeaveMyDialogListener{
        void onButtonClick(View view);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.toast_single_button_layout);
        setTitle(tittle);
        messageView = findViewById(R.id.tv_content);
        messageView.setText(meaage);
        tvSingleOk = findViewById(R.id.tv_single_ok);
        tvDoubleOk = findViewById(R.id.tv_double_ok);
        tvDoubleCancel = findViewById(R.id.tv_double_cancel);
        tvThirdButton = findViewById(R.id.tv_third_button);
        llBottomSingle = findViewById(R.id.ll_bottom_single);
        llBottomDouble = findViewById(R.id.ll_bottom_double);
        // Both TYPE_DOUBLE and TYPE_TRIPLE use the double row; they differ only in whether the
        // third button is shown with the right text.
        if (buttonMode == TYPE_SINGLE){
            llBottomDouble.setVisibility(View.GONE);
            llBottomSingle.setVisibility(View.VISIBLE);
        }else {
            llBottomSingle.setVisibility(View.GONE);
            llBottomDouble.setVisibility(View.VISIBLE);
            tvDoubleCancel.setText(left);
            if (buttonMode == TYPE_TRIPLE){
                tvThirdButton.setText(right);
                tvThirdButton.setVisibility(View.VISIBLE);
            }else {
                tvThirdButton.setVisibility(View.GONE);
            }
        }

        // Listeners are attached whatever the mode; buttons in a hidden row just never get taps.
        tvSingleOk.setOnClickListener(this);
        tvDoubleOk.setOnClickListener(this);
        tvDoubleCancel.setOnClickListener(this);
        tvThirdButton.setOnClickListener(this);


    }

}
