/*
 * Adds copy-style text selection to a TextView. A long press, or selectAllOrTouch, highlights text
 * with a BackgroundColorSpan in the view's Spannable text. It also shows two draggable handle
 * popups under the selection edges and a copy/select-all popup above it. Dragging a handle maps
 * the finger back to a character offset through TextLayoutUtil and rewrites the shared
 * SelectionInfo; the handles swap roles when one crosses the other. The static activeHelper points
 * at the helper whose selection is showing, so starting a new selection resets the old one.
 * Scrolling hides every popup, and the next pre-draw pass shows them again after 100 ms.
 */
package com.talrimex.lugangtong.utils.copytext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrimex.lugangtong.R;

public class SelectableTextHelper {

    /**
     * The helper whose selection was started last, or the one enableSelectionWithoutLongPress
     * built. The static selectAllOrTouch and dismissSelection act only on it, and detaching or
     * releasing its view clears it.
     */
    private static SelectableTextHelper activeHelper;
    // 展示路径
    private Spannable text;
    /**
     * Handles are built lazily and dropped by reset. Because drags can flip isStart, startHandle
     * may at the moment mark the selection end, which is why getHandle looks handles up by role.
     */
    private CursorHandle startHandle;
    private CursorHandle endHandle;
    private OperateWindow operateWindow;
    private Context context;
    private TextView textView;
    /**
     * Selection bounds and text shared by both handles, the popup placement and the copy action;
     * setSelectionRange keeps start <= end.
     */
    private SelectionInfo selection = new SelectionInfo();
    private OnSelectListener selectListener;

    /**
     * A single span instance covers the whole selection: setSpan moves it on each range change,
     * and clearHighlight removes it and drops the reference.
     */
    private BackgroundColorSpan highlightSpan;

    private int cursorColor;
    /**
     * Handle diameter in pixels, converted from the builder's dp value; each CursorHandle reads it
     * when it is constructed.
     */
    private int handleSize;
    private int highlightColor;
    /**
     * Set by the scroll listener while the popups are shown and cleared by the pre-draw listener,
     * so a burst of scroll events leads to one delayed refresh.
     */
    private boolean needsRefresh;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    ViewTreeObserver.OnScrollChangedListener scrollListener;
    private View.OnAttachStateChangeListener attachListener;
    private static int defaultHighlightColor = 0xffafe1f4;
    private static int defaultCursorColor = 0xff1379d6;
    /**
     * Number of characters first selected at the touch point: startSelectionAt selects from offset
     * to offset + 1.
     */
    private static final int defaultFlag = 1;
    /**
     * Last touch point in the TextView's own coordinates, recorded by the touch listener and used
     * by the long press and by selectAllOrTouch(false).
     */
    private int touchX;
    private int touchY;
    /**
     * True while no selection popups are meant to be showing; the refresh runnable and the scroll
     * listener do nothing then.
     */
    private boolean hidden = true;
    /**
     * Delay in milliseconds between a scroll and the popups being shown again.
     */
    private static final int REFRESH_DELAY = 100;

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // A refresh that was queued before the selection was hidden must not reopen the
            // popups.
            if (hidden) return;
            if (operateWindow != null)
                operateWindow.showAboveSelection();

            if (startHandle != null)
                updateHandlePosition(startHandle);
            if (endHandle != null)
                updateHandlePosition(endHandle);
        }
    };

    /**
     * A draggable selection handle: a View inside its own PopupWindow, so it can sit outside the
     * TextView's bounds. Example: a 20 dp handle at a density of 2 gives handleSize 40, radius 20,
     * and a popup of 40 + 2*25 = 90 by 40 + 12 = 52 pixels.
     */
    private class CursorHandle extends View {
        private Paint paint;

        private PopupWindow popupWindow;
        private int radius = handleSize / 2;
        private int handleWidth = radius * 2;
        private int handleHeight = radius * 2;
        /**
         * Horizontal space in pixels around the drawn shape; getOffsetX subtracts it so that the
         * shape's corner, not the popup edge, lands on the text.
         */
        private int margin = 25;
        private int[] location = new int[2];
        // 左右游标，是作为开始还是结尾标记
        private boolean isStart;

        private int touchDownX;
        private int touchDownY;
        /**
         * Selection bounds captured at ACTION_DOWN; the bound of the handle not being dragged
         * stays the anchor for the whole drag, even after the handles swap.
         */
        private int savedStart;
        private int savedEnd;

        public CursorHandle(boolean isStart) {
            super(context);
            this.isStart = isStart;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(cursorColor);
            popupWindow = new PopupWindow(this);
            // With clipping off, the handle popup can extend past the screen edge for text at the
            // far left or right.
            popupWindow.setClippingEnabled(false);
            popupWindow.setWidth(handleWidth + 2 * margin);
            popupWindow.setHeight(handleHeight + margin / 2);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle's centre is radius + margin across. The start handle fills the circle's
            // top-right quarter and the end handle the top-left, so the square corner at the top
            // points at the character edge the handle marks.
            canvas.drawCircle(radius + margin, radius, radius, paint);
            if (isStart) {
                canvas.drawRect(radius + margin, 0, 2 * radius + margin, radius, paint);
            } else {
                canvas.drawRect(margin, 0, radius + margin, radius, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    savedStart = selection.start;
                    savedEnd = selection.end;

                    touchDownX = (int) event.getX();
                    touchDownY = (int) event.getY();

                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The operate popup is hidden during moves and shown again above the new
                    // selection once the finger lifts or the gesture is cancelled.
                    operateWindow.showAboveSelection();
                    break;
                case MotionEvent.ACTION_MOVE:
                    operateWindow.dismiss();
                    // Takes away where the handle was grabbed relative to its pointed corner, then
                    // shifts the point up by the handle size so it tracks the spot where the
                    // handle meets the text, not the finger.
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    // X of the handle's pointed corner inside the popup, matching onDraw:
                    // handleWidth + margin for a start handle, margin for an end handle.
                    int cornerX = isStart ? handleWidth + margin : margin;

                    dragTo(rawX + cornerX - touchDownX, rawY - touchDownY - handleHeight);

                    break;
            }
            // Consuming every event keeps the rest of the gesture coming to this handle.
            return true;
        }

        private void flipHandle() {
            isStart = !isStart;
            invalidate();
        }

        public void dismiss() {
            popupWindow.dismiss();
        }

        /**
         * 拖动时不断更新游标位置和选择范围
         */
        public void dragTo(int rawX, int rawY) {
            textView.getLocationInWindow(location);

            // 获得游标位置
            int offset = isStart ? selection.start : selection.end;
            // Turns the window y into a y measured from the TextView's top before the offset
            // lookup, which also gets the current bound.
            int yOffset = rawY - location[1];
            offset = TextLayoutUtil.getOffsetAtPointAdjusted(textView, rawX, yOffset, offset);

            // Only a change of character offset does any work; moves within one character leave
            // the selection and the popups as they are.
            if (offset != (isStart ? selection.start : selection.end)) {
                // 清除展示路径
                clearHighlight();
                if (isStart) {    // 游标为开始
                    // The start handle has been dragged past the anchor, so the two handles swap
                    // roles. Example: savedStart 5, savedEnd 10 and a drag to offset 12 give a
                    // selection of 10 to 12, with this handle now the end and the other handle
                    // moved to offset 10.
                    if (offset > savedEnd) {    // 判断游标是否在结尾游标之后
                        CursorHandle handle = getHandle(false);
                        flipHandle(); // isStart=false
                        handle.flipHandle(); // isStart=true
                        // The old end becomes the anchor for the rest of this drag, so later moves
                        // are measured from it.
                        savedStart = savedEnd;
                        setSelectionRange(savedStart, offset);
                        handle.updatePosition();
                    } else {
                        // -1 leaves selection.end unchanged; setSelectionRange still swaps the
                        // bounds if they cross.
                        setSelectionRange(offset, -1);
                    }
                    updatePosition();
                } else {    // 游标为结尾
                    // Mirror case: with savedStart 5 and savedEnd 10, dragging the end handle to 3
                    // swaps the roles and selects 3 to 5.
                    if (offset < savedStart) {  // 判断游标是否在开始游标之外
                        CursorHandle handle = getHandle(true);  // 获得开始游标
                        handle.flipHandle();
                        flipHandle();
                        savedEnd = savedStart;
                        setSelectionRange(offset, savedEnd);
                        handle.updatePosition();
                    } else {
                        // Anchors on savedStart rather than selection.start, so that after a swap
                        // earlier in this drag the fixed bound is still the one used.
                        setSelectionRange(savedStart, offset);
                    }
                    updatePosition();
                }
            }
        }

        // 更新装饰标记位置
        private void updatePosition() {

            // The location is refreshed on every move because the TextView may have scrolled.
            textView.getLocationInWindow(location);
            Layout layout = textView.getLayout();
            if (isStart) {  // 如果是开始
                // A start handle is shifted left by its width so it sits before the first
                // character; both handles hang from the bottom of their line.
                popupWindow.update(
                        (int) layout.getPrimaryHorizontal(selection.start) - handleWidth + getOffsetX(),
                        layout.getLineBottom(layout.getLineForOffset(selection.start)) + getOffsetY(),
                        -1, -1);
            } else {    // 如果是结尾
                popupWindow.update(
                        (int) layout.getPrimaryHorizontal(selection.end) + getOffsetX(),
                        layout.getLineBottom(layout.getLineForOffset(selection.end)) + getOffsetY(),
                        -1, -1);
            }
        }

        public void showAt(int x, int y) {
            textView.getLocationInWindow(location);
            popupWindow.showAtLocation(textView, Gravity.NO_GRAVITY,
                    x - (isStart ? handleWidth : 0) + getOffsetX(), y + getOffsetY());
        }

        public int getOffsetX() {
            // Maps a layout x to a window x. Example: a view at x 40 with left padding 10 and
            // margin 25 gives an offset of 25.
            return location[0] - margin + textView.getPaddingLeft();
        }

        public int getOffsetY() {
            // Maps a layout y to a window y by adding the view's top position and its top padding.
            return location[1] + textView.getPaddingTop();
        }
    }

    /**
     * Copy and select-all popup; its content is measured once with unspecified specs so that
     * showAboveSelection knows its size before it is shown.
     */
    private class OperateWindow {
        private PopupWindow popupWindow;
        private int[] location = new int[2];
        private int width;
        private int height;

        public OperateWindow(Context context) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_operate_windows, null);
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = contentView.getMeasuredWidth();
            height = contentView.getMeasuredHeight();
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setClippingEnabled(false);
            popupWindow.setOutsideTouchable(false);

            contentView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clip = (ClipboardManager) SelectableTextHelper.this.context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // The selected text is used as both the clip label and the content.
                    clip.setPrimaryClip(ClipData.newPlainText(selection.text, selection.text));

                    if (selectListener != null) {
                        selectListener.onSelect(selection.text);
                    }

                    // After a copy, the highlight is removed and every popup is closed, which ends
                    // the selection.
                    clearHighlight();
                    hideAll();
                }
            });

            contentView.findViewById(R.id.tv_select_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAllText();
                }
            });
        }

        /**
         * 添加到选择路径上面
         */
        void showAboveSelection() {
            textView.getLocationInWindow(location);
            Layout layout = textView.getLayout();
            // 获得操作框的坐标
            int x = (int) layout.getPrimaryHorizontal(selection.start) + location[0];
            // Places the popup 16 px above the top of the line that holds selection.start.
            int y = layout.getLineTop(layout.getLineForOffset(selection.start)) + location[1] - height - 16;
            // 让坐标位于屏幕内
            x = x > 0 ? x : 16;
            y = y >= 0 ? y : 16;
            if (x + width > TextLayoutUtil.getScreenWidth(context)) {
                x = TextLayoutUtil.getScreenWidth(context) - width - 16;
            }
            // setElevation exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popupWindow.setElevation(8);
            }
            popupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, x, y);
        }

        public void dismiss() {
            popupWindow.dismiss();
        }

        public boolean isShowing() {
            return popupWindow.isShowing();
        }
    }

    private SelectableTextHelper(Builder builder, boolean onLongClick) {
        this.textView = builder.textView;
        // 应用上下文
        this.context = textView.getContext().getApplicationContext();
        highlightColor = builder.highlightColor;
        cursorColor = builder.cursorColor;
        // The handle size arrives in dp and is stored in pixels.
        handleSize = TextLayoutUtil.dp2px(context, builder.handleSize);

        // Comes after the fields above are set, because it builds the OperateWindow with this
        // context.
        setupListeners(onLongClick);
    }

    /**
     * Builds a long-press helper with a 20 dp handle. It is not stored in activeHelper but stays
     * reachable through the view's tag and listeners.
     */
    public static void enableSelection(TextView textView) {
        Builder builder = new Builder(textView).setHighlightColor(defaultHighlightColor)
                .setHandleSize(20.0F).setCursorColor(defaultCursorColor);
        builder.build(true).setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(CharSequence selectedText) {

            }
        });
    }

    /**
     * Resets the current selection, then builds a helper without a long-press listener and makes
     * it active, so callers start a selection through selectAllOrTouch.
     */
    public static void enableSelectionWithoutLongPress(TextView textView) {
        if (activeHelper != null)
            activeHelper.reset();
        activeHelper = new Builder(textView).setHighlightColor(defaultHighlightColor)
                .setHandleSize(20.0F).setCursorColor(defaultCursorColor).build(false);
        activeHelper.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(CharSequence selectedText) {

            }
        });
    }

    /**
     * true selects all the text; false starts a one-character selection at the last recorded touch
     * point. Nothing happens without an active helper.
     */
    public static void selectAllOrTouch(boolean select) {
        if (activeHelper == null)
            return;
        if (select)
            activeHelper.selectAllText();
        else {
            activeHelper.startSelectionAt(activeHelper.touchX, activeHelper.touchY);
        }
    }


    public static void dismissSelection() {
        // Returns early when nothing is showing.
        if (activeHelper == null || activeHelper.hidden)
            return;

        activeHelper.hideAll();
        activeHelper.clearHighlight();
    }

    private void setupListeners(boolean onLongClick) {
        // The view's tag under R.id.tv_select_all holds its current helper. An older helper is
        // released first, so listeners do not pile up on the same view.
        Object previous = textView.getTag(R.id.tv_select_all);
        if (previous instanceof SelectableTextHelper)
            ((SelectableTextHelper) previous).release();
        textView.setTag(R.id.tv_select_all, this);

        // Setting the text again as SPANNABLE makes getText return a Spannable that the highlight
        // span can be set on.
        textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);

        if (onLongClick) {
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startSelectionAt(touchX, touchY);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // Returning false lets the view keep handling the touch, which is what allows the
                // long press to fire at all.
                return false;
            }
        });

        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                context = textView.getContext().getApplicationContext();
                ViewTreeObserver observer = textView.getViewTreeObserver();
                // Removing before adding stops the listeners from being registered twice when the
                // view attaches again.
                observer.removeOnPreDrawListener(preDrawListener);
                observer.removeOnScrollChangedListener(scrollListener);
                observer.addOnPreDrawListener(preDrawListener);
                observer.addOnScrollChangedListener(scrollListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears the static pointer only if it belongs to this view, so another view's
                // selection is left alone.
                if (activeHelper != null && activeHelper.textView == textView) {
                    activeHelper.context = null;
                    activeHelper = null;
                }
                textView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                textView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                reset();
            }
        };
        textView.addOnAttachStateChangeListener(attachListener);

        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once per scroll burst: the flag is cleared here and the popups come back
                // after REFRESH_DELAY.
                if (needsRefresh) {
                    needsRefresh = false;
                    postRefresh(REFRESH_DELAY);
                }
                // true lets the frame draw.
                return true;
            }
        };
        textView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Only the first scroll event while the popups show hides them; later ones do
                // nothing until pre-draw clears the flag.
                if (!needsRefresh && !hidden) {
                    needsRefresh = true;
                    if (operateWindow != null)
                        operateWindow.dismiss();
                    if (startHandle != null)
                        startHandle.dismiss();
                    if (endHandle != null)
                        endHandle.dismiss();
                }
            }
        };
        textView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        operateWindow = new OperateWindow(context);
    }

    // 更新部分
    private void postRefresh(int delay) {
        // Removing pending callbacks first means repeated calls leave only one refresh queued; a
        // delay of 0 or less runs it at once.
        textView.removeCallbacks(updateRunnable);
        if (delay > 0)
            textView.postDelayed(updateRunnable, delay);
        else
            updateRunnable.run();
    }

    private void hideAll() {
        // The popups are dismissed but kept, so the next selection can show them again.
        hidden = true;
        if (startHandle != null)
            startHandle.dismiss();

        if (endHandle != null)
            endHandle.dismiss();

        if (operateWindow != null)
            operateWindow.dismiss();
    }

    private void clearHighlight() {
        // Removing the span and setting it to null means setSelectionRange builds a new span next
        // time.
        selection.text = null;
        if (text != null && highlightSpan != null) {
            text.removeSpan(highlightSpan);
            highlightSpan = null;
        }
    }

    private void startSelectionAt(int x, int y) {
        // Resets the showing selection, which may be this helper's own; reset drops the handles,
        // so they are rebuilt below.
        if (activeHelper != null)
            activeHelper.reset();

        hideAll();
        clearHighlight();

        if (startHandle == null) {
            // 游标的开始
            startHandle = new CursorHandle(true);
        }
        if (endHandle == null) {
            // 游标的结尾
            endHandle = new CursorHandle(false);
        }
        if (operateWindow == null)
            operateWindow = new OperateWindow(context);

        // Example: a touch over the character at offset 7 selects 7 to 8.
        int offset = TextLayoutUtil.getOffsetAtPoint(textView, x, y);
        int end = offset + defaultFlag;
        if (textView.getText() instanceof Spannable) {
            text = (Spannable) textView.getText();
        }

        // A touch past the last character, or text that is not Spannable, shows nothing and leaves
        // hidden true.
        if (text == null || offset >= textView.getText().length())
            return;
        setSelectionRange(offset, end);

        // 游标定位
        updateHandlePosition(startHandle);
        updateHandlePosition(endHandle);

        operateWindow.showAboveSelection();

        hidden = false;
        // Marks this helper as the one whose selection is showing.
        activeHelper = this;
    }

    // 选中所有text
    private void selectAllText() {
        hideAll();
        // Set right after hideAll so the refresh runnable treats the new selection as shown.
        hidden = false;

        if (startHandle == null) {
            startHandle = new CursorHandle(true);
        }
        if (endHandle == null) {
            endHandle = new CursorHandle(false);
        }
        if (operateWindow == null) {
            operateWindow = new OperateWindow(context);
        }

        if (text == null) {
            // Relies on setupListeners having set the text as SPANNABLE.
            text = (Spannable) textView.getText();
        }
        // Selects from 0 to the text length.
        setSelectionRange(0, textView.getText().length());

        updateHandlePosition(startHandle);
        updateHandlePosition(endHandle);
        operateWindow.showAboveSelection();
    }

    private void updateHandlePosition(CursorHandle handle) {
        Layout layout = textView.getLayout();
        // 更新游标位置的算法
        int offset = handle.isStart ? selection.start : selection.end;
        // Each handle uses the bound for its current role; y is the bottom of that bound's line,
        // so the handle hangs below the text.
        handle.showAt((int) layout.getPrimaryHorizontal(offset),
                layout.getLineBottom(layout.getLineForOffset(offset)));
    }

    /**
     * 设置一个选中部分的text
     */
    private void setSelectionRange(int start, int end) {
        // -1 means keep the current bound, which lets a drag move one end only.
        if (start != -1)
            selection.start = start;
        if (end != -1)
            selection.end = end;

        // Keeps start <= end: start 9 and end 4 become 4 to 9.
        if (selection.start > selection.end) {
            int temp = selection.start;
            selection.start = selection.end;
            selection.end = temp;
        }
        if (text != null) {
            if (highlightSpan == null)
                highlightSpan = new BackgroundColorSpan(highlightColor);
            // Clamps end so that subSequence and setSpan stay within the text.
            if (selection.end > text.length()) {
                selection.end = text.length();
            }
            selection.text = text.subSequence(
                    selection.start, selection.end).toString();
            text.setSpan(highlightSpan, selection.start, selection.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The listener hears about every range change, not only copies.
            if (selectListener != null) {
                selectListener.onSelect(selection.text);
            }
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Dropping the handles and the popup makes the next selection build them again.
     */
    private void reset() {
        clearHighlight();
        hideAll();
        startHandle = null;
        endHandle = null;
        operateWindow = null;
    }

    /**
     * Detaches every listener this helper added to the view and clears activeHelper if it points
     * to this helper.
     */
    private void release() {
        textView.removeOnAttachStateChangeListener(attachListener);
        textView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        textView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (activeHelper == this)
            activeHelper = null;
        reset();
    }

    /**
     * Handles can swap roles during a drag, so the handle for a role is looked up by its isStart
     * flag.
     */
    private CursorHandle getHandle(boolean isStart) {
        // 比较start是不是一样的
        return startHandle.isStart == isStart ? startHandle : endHandle;
    }

    public static class Builder {

        private TextView textView;
        /**
         * The defaults are the class colours and a 24 dp handle; enableSelection and
         * enableSelectionWithoutLongPress pass 20 dp instead.
         */
        private int cursorColor = defaultCursorColor;
        private int highlightColor = defaultHighlightColor;
        private float handleSize = 24;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorColor(int cursorColor) {
            this.cursorColor = cursorColor;
            return this;
        }

        public Builder setHandleSize(float handleSize) {
            this.handleSize = handleSize;
            return this;
        }

        public Builder setHighlightColor(int highlightColor) {
            this.highlightColor = highlightColor;
            return this;
        }

        /**
         * Building attaches the helper to the TextView right away and replaces any helper already
         * on it.
         */
        public SelectableTextHelper build(boolean onLongClick) {
            return new SelectableTextHelper(this, onLongClick);
        }
    }
}
