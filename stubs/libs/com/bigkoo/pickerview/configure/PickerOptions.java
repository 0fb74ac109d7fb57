/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions): the settings a
 * TimePickerBuilder collects and hands to the TimePickerView it builds.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /** Which of year, month, day, hours, minutes, seconds are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public boolean isDialog;
}
