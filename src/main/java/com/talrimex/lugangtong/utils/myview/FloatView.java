/*
 * Moves a given view into the activity's content FrameLayout at the bottom-right corner. When
 * enabled, the view can be dragged within its parent by changing its translation, and taps and
 * visibility changes are reported through IFloatViewCallback. Building attaches it at once. An
 * attach-state listener adds a global-layout listener while the view is in a window, and that
 * listener compares visibility with the last value seen to fire onShow or onHide. A static
 * reference to the latest FloatView lets a new one built on the same view first remove the old
 * one's listeners.
 */
package com.talrimex.lugangtong.utils.myview;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 悬浮按钮：作为 FrameLayout 子 View 加在 Activity 的内容布局（android.R.id.content）之上，
 * 可拖动，点击和显示/隐藏通过 IFloatViewCallback 回调。
 */
public class FloatView {

    private final View view;
    private final boolean enabled;
    private IFloatViewCallback callback;
    private final int touchSlop;
    private float downRawX, downRawY, startTranslationX, startTranslationY;
    private boolean dragging;
    /**
     * Starts at -1, which no visibility constant equals, so the first layout always reports the
     * current state.
     */
    private int lastVisibility = -1;
    /**
     * 同一个 View 每次只属于一个 FloatView，新建时释放上一个的监听
     */
    private static FloatView current;

    private FloatView(Builder builder) {
        this.view = builder.view;
        this.enabled = builder.enabled;
        // Movement within this scaled distance still counts as a tap.
        this.touchSlop = ViewConfiguration.get(builder.activity).getScaledTouchSlop();
        attach(builder.activity);
    }

    public FloatView setCallback(IFloatViewCallback callback) {
        this.callback = callback;
        return this;
    }

    private void attach(AppCompatActivity activity) {
        // Only listeners on the same view are removed, and only the most recent FloatView is
        // remembered.
        if (current != null && current.view == view) {
            current.release();
        }
        current = this;
        // A view can have only one parent, so it is detached from any earlier layout before being
        // added to content.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        view.addOnAttachStateChangeListener(attachListener);
        // A disabled view gets no touch listener, so it neither drags nor reports clicks through
        // the callback.
        view.setOnTouchListener(enabled ? touchListener : null);
        // Margins are 16 dp on three sides and 80 dp at the bottom; at density 2 that is 32 px and
        // 160 px.
        int margin = (int) (16 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        params.setMargins(margin, margin, margin, margin * 5);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, params);
        // Raises the view above siblings that were added to content earlier.
        view.bringToFront();
    }

    private void release() {
        view.removeOnAttachStateChangeListener(attachListener);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 显示状态变化时回调 onShow / onHide
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int visibility = view.getVisibility();
            if (visibility == lastVisibility) {
                return;
            }
            lastVisibility = visibility;
            // lastVisibility is updated even when no callback is set, so a callback set later
            // hears only about later changes.
            if (callback == null) {
                return;
            }
            if (visibility == View.VISIBLE) {
                callback.onShow();
            } else {
                callback.onHide();
            }
        }
    };

    /**
     * 随 View 所在窗口注册/解除布局监听
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    };

    /**
     * 拖动（不超出父布局）与点击
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startTranslationX = v.getTranslationX();
                    startTranslationY = v.getTranslationY();
                    dragging = false;
                    // Returning true on DOWN is what makes the view receive the following MOVE and
                    // UP events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    // Once the finger passes the slop, the gesture stays a drag until the next
                    // DOWN, even if the finger returns to the start.
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        // The drag offset is added to the translation saved at DOWN; the layout
                        // position itself never changes.
                        moveTo(v, startTranslationX + dx, startTranslationY + dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        // performClick runs the view's own click handling and accessibility event
                        // before the callback.
                        v.performClick();
                        if (callback != null) {
                            callback.onClick();
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    };

    private void moveTo(View v, float translationX, float translationY) {
        View parent = (View) v.getParent();
        if (parent != null) {
            // The limits keep the view inside the parent: with left 900, right 1000 and parent
            // width 1080, translationX stays within [-900, 80].
            translationX = clamp(translationX, -v.getLeft(), parent.getWidth() - v.getRight());
            translationY = clamp(translationY, -v.getTop(), parent.getHeight() - v.getBottom());
        }
        v.setTranslationX(translationX);
        v.setTranslationY(translationY);
    }

    private static float clamp(float value, float min, float max) {
        // When the view is larger than the room available, min exceeds max and the value passes
        // through unclamped.
        return min > max ? value : Math.max(min, Math.min(max, value));
    }

    public interface IFloatViewCallback {
        void onClick();

        void onShow();

        void onHide();
    }

    public static class Builder {
        private boolean enabled = true;
        private View view;
        private AppCompatActivity activity;

        /**
         * 是否响应拖动和点击
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setActivity(AppCompatActivity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * 创建并加到 Activity 的内容布局上
         */
        public FloatView build() {
            // Both view and activity are required; enabled defaults to true.
            if (view == null || activity == null) {
                throw new IllegalStateException("FloatView needs a view and an activity");
            }
            return new FloatView(this);
        }
    }
}
