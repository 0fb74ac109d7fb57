/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener): told the
 * chosen date when the time picker's confirm button is pressed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the view that was passed to TimePickerView.show(View), or null. */
    void onTimeSelect(Date date, View v);
}
