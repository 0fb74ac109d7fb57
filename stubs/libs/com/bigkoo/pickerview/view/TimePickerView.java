/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a Dialog with a
 * cancel/confirm bar over one NumberPicker per field that setType() enables (year, month, day,
 * hours, minutes, seconds). Every change is reported to the OnTimeSelectChangeListener; confirm
 * hands the chosen Date to the OnTimeSelectListener and closes the dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final PickerOptions options;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Dialog dialog;
    private final LinearLayout contentContainer;
    private View clickView;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", density);
        TextView confirm = button(context, "确定", density);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        contentContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    fitDayToMonth();
                    if (TimePickerView.this.options.timeSelectChangeListener != null) {
                        TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                }
            });
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            picker.setVisibility(shown ? View.VISIBLE : View.GONE);
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        contentContainer.addView(wheels);
        setDate(Calendar.getInstance());

        FrameLayout rootView = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.options.cancelListener != null) {
                    TimePickerView.this.options.cancelListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.options.timeSelectListener != null) {
                    TimePickerView.this.options.timeSelectListener.onTimeSelect(getTime(), clickView);
                }
                dialog.dismiss();
            }
        });
    }

    private static TextView button(Context context, String text, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        int padding = (int) (12 * density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** The dialog the picker is shown in; null unless the builder set isDialog(true). */
    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    /** The picker's own content (bar and wheels), a child of a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** Puts the wheels on this date (values outside 1900..2100 are clamped). */
    public void setDate(Calendar date) {
        for (int i = 0; i < FIELDS.length; i++) {
            int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            pickers[i].setValue(Math.max(MIN[i], Math.min(MAX[i], value)));
        }
        fitDayToMonth();
    }

    /** Shows the picker; v comes back as the second argument of onTimeSelect. */
    public void show(View v) {
        clickView = v;
        // The picker always opens in its own Dialog here, even when the builder left isDialog
        // false, unlike Android-PickerView, which then lays the picker over the activity's decor
        // view instead of a dialog; getDialog() still gives null in that case.
        dialog.show();
    }

    private void fitDayToMonth() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        return calendar.getTime();
    }
}
