/*
 * Collects a fixed-length numeric code one key at a time and draws it as a row of outlined boxes,
 * with a dot in each box that is filled. Keys reach it through onInput once setInputMethodView has
 * registered this view with the keypad dialog. The digit buffer is the only input state. Every
 * change to it calls invalidate, so onDraw reads the new length on the next frame. When the last
 * box fills, the dialog is dismissed first and then the callback receives the finished string.
 */
package com.talrimex.lugangtong.utils.payui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talrimex.lugangtong.utils.choosepicture.PayPwdDialog;

/**
 * 支付密码输入框：6 个方格，已输入的位显示圆点。
 * 按键来自 PayPwdDialog 的数字键盘（"-1" 表示删除），输满 6 位时关闭键盘并回调 onInputFinish。
 */
public class PayPwdView extends View implements PayPwdDialog.InputReceiver {

    /**
     * Sets both the number of boxes drawn and the maximum buffer length; onMeasure also divides
     * the width by it.
     */
    private static final int PWD_LENGTH = 6;

    /**
     * Holds only single digits and never more than PWD_LENGTH of them; its length alone decides
     * how many boxes get a dot.
     */
    private final StringBuilder password = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle is reused for every box, so onDraw allocates nothing while drawing.
     */
    private final RectF rect = new RectF();
    private InputCallBack inputCallBack;
    private PayPwdDialog inputMethodView;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The border is one dp thick, for example 3 px on a screen with density 3.
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xffcccccc);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xff333333);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * 绑定数字键盘，并注册为它的按键接收者
     */
    public void setInputMethodView(PayPwdDialog inputMethodView) {
        this.inputMethodView = inputMethodView;
        inputMethodView.setInputReceiver(this);
    }

    @Override
    public void onInput(String value) {
        // A delete on an empty buffer changes nothing and skips the redraw.
        if ("-1".equals(value)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                invalidate();
            }
            return;
        }
        // Ignores keys once the buffer is full, as well as null or anything that is not exactly
        // one digit, such as "12" or "a".
        if (password.length() >= PWD_LENGTH || value == null || !value.matches("\\d")) {
            return;
        }
        password.append(value);
        invalidate();
        // Only the append that fills the last box gets here, so the callback fires once per fill;
        // deleting one digit and typing again fires it again.
        if (password.length() == PWD_LENGTH) {
            if (inputMethodView != null) {
                inputMethodView.dismiss();
            }
            if (inputCallBack != null) {
                inputCallBack.onInputFinish(password.toString());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height, each box becomes square: a width of 600 gives a height of 100.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / PWD_LENGTH;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the rectangle edge, so insetting by half its width keeps the
        // whole line inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        // Float division lets the boxes fill the width without rounding gaps: a width of 610 with
        // 5 px padding on each side gives boxes of 100.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) PWD_LENGTH;
        float top = getPaddingTop() + half;
        float bottom = getHeight() - getPaddingBottom() - half;
        // The dot radius is an eighth of the box's shorter side: a 100 by 100 box gives a radius
        // of 12.5.
        float radius = Math.min(boxWidth, bottom - top) / 8;
        for (int i = 0; i < PWD_LENGTH; i++) {
            float left = getPaddingLeft() + i * boxWidth;
            // Box i ends at left + boxWidth - half and box i+1 starts at left + boxWidth + half,
            // so neighbouring strokes meet without overlapping.
            rect.set(left + half, top, left + boxWidth - half, bottom);
            canvas.drawRect(rect, borderPaint);
            if (i < password.length()) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, dotPaint);
            }
        }
    }

    public interface InputCallBack {
        void onInputFinish(String payPassword);
    }
}
