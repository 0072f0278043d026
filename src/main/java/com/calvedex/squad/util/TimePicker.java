/*
 * Builds a row of three NumberPickers for hour, minute and second, each given an equal share of
 * the width; the getters read each picker's current value.
 */
package com.calvedex.squad.util;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Hours, minutes and seconds side by side, each a NumberPicker.
 */
public class TimePicker extends LinearLayout {

    private final NumberPicker npHour, npMinute, npSecond;

    public TimePicker(Context context, int hour, int minute, int second, boolean is24HourView) {
        super(context);
        setOrientation(HORIZONTAL);
        // The hour range is 0..23 in 24-hour mode and 0..12 otherwise; nothing here converts
        // between the two.
        npHour = addPicker(context, is24HourView ? 23 : 12, hour);
        npMinute = addPicker(context, 59, minute);
        npSecond = addPicker(context, 59, second);
    }

    private NumberPicker addPicker(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Width 0 with weight 1 splits the row's width equally among the three pickers.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public int getCurrentHour() {
        return npHour.getValue();
    }

    public int getCurrentMinute() {
        return npMinute.getValue();
    }

    public int getCurrentSeconds() {
        return npSecond.getValue();
    }
}
