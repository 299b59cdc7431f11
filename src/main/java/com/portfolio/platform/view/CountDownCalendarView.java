/*
 * Adds a centred month-name text as the first child of the general calendar and lets callers set
 * its text.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The month calendar of a countdown, with the month's name above the weekdays.
 */
public class CountDownCalendarView extends GeneralCalendarView {
    private final TextView monthName;

    public CountDownCalendarView(Context context) {
        this(context, null);
    }

    public CountDownCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthName = new TextView(context);
        monthName.setGravity(Gravity.CENTER);
        // Index 0 puts it ahead of any children the superclass constructor has already added.
        addView(monthName, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMonthName(String name) {
        monthName.setText(name);
    }
}
