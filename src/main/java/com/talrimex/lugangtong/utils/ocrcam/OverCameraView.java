/*
 * Transparent overlay drawn on top of the camera preview. It darkens everything except a rounded,
 * card-shaped frame centered in the view, outlines that frame, and draws a square focus marker at
 * a given point. startFocus places the marker, starts autofocus and schedules a timeout that
 * clears the marker after 3 seconds. setFocusing(false) cancels that timeout, and
 * clearFocusIndicator removes the marker.
 */
package com.talrimex.lugangtong.utils.ocrcam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;

/**
 * 盖在相机预览上的一层：画出证件形状的镂空取景框（其余部分变暗）和对焦框
 */
public class OverCameraView extends View {

    /**
     * 证件宽高比（85.6mm x 54mm）
     */
    private static final float CARD_RATIO = 85.6f / 54f;
    /**
     * 对焦超时时间
     */
    private static final long FOCUS_TIMEOUT = 3000;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frameRect = new RectF();
    private final Path maskPath = new Path();
    private RectF focusRect;

    /**
     * Used both as the timeout and directly when autoFocus throws, so either path cancels any
     * pending timeout and removes the marker.
     */
    private final Runnable focusTimeout = new Runnable() {
        @Override
        public void run() {
            setFocusing(false);
            clearFocusIndicator();
        }
    };

    public OverCameraView(Context context) {
        super(context);
        // Semi-transparent black for the darkened area outside the frame.
        maskPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        focusPaint.setColor(Color.GREEN);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 竖屏下证件横放：取景框宽为屏幕宽的 90%
        float frameWidth = width * 0.9f;
        // At width 1080 the frame is 972 px wide and 972 / 1.585 ≈ 613 px tall, with 54 px side
        // margins, and it is centered vertically.
        float frameHeight = frameWidth / CARD_RATIO;
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        frameRect.set(left, top, left + frameWidth, top + frameHeight);
        //画出内部的镂空部分
        maskPath.reset();
        // With EVEN_ODD, the area inside both the full-view rectangle and the frame is left
        // unfilled, which cuts the hole.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, width, height, Path.Direction.CW);
        maskPath.addRoundRect(frameRect, 16, 16, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRoundRect(frameRect, 16, 16, framePaint);
        if (focusRect != null) {
            // The marker is a 120 px square, 60 px to each side of the focus point.
            canvas.drawRect(focusRect, focusPaint);
        }
    }

    /**
     * 在 (x, y) 处显示对焦框并自动对焦，超时后清除对焦框
     */
    public void startFocus(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y) {
        setFocusing(true);
        float half = 60;
        focusRect = new RectF(x - half, y - half, x + half, y + half);
        invalidate();
        // Removing any earlier timeout first means only the latest focus request's timer can clear
        // the marker.
        removeCallbacks(focusTimeout);
        postDelayed(focusTimeout, FOCUS_TIMEOUT);
        try {
            // autoFocus can throw RuntimeException, for example on a released camera; the marker
            // is then cleared at once.
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            focusTimeout.run();
        }
    }

    /**
     * 对焦结束时取消超时
     */
    public void setFocusing(boolean focusing) {
        // Passing true does nothing; only false has an effect, cancelling the pending timeout.
        if (!focusing) {
            removeCallbacks(focusTimeout);
        }
    }

    /**
     * 清除对焦框
     */
    public void clearFocusIndicator() {
        focusRect = null;
        invalidate();
    }
}
