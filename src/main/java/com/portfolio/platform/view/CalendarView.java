/*
 * Gives the general month calendar a Calendar set to the moment the view is built, plus six colour
 * getters that read colour resources through the view's context on each call.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.skagen.connected.R;

import java.util.Calendar;

/**
 * The month calendar of the activity history: the month shown and the colours of its day texts
 * and progress marks.
 */
public class CalendarView extends GeneralCalendarView {
    /**
     * Set once to the time of construction. getCurrentCalendar returns this same object, so a
     * change one caller makes is seen by every later caller.
     */
    private final Calendar currentCalendar = Calendar.getInstance();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Calendar getCurrentCalendar() {
        return currentCalendar;
    }

    /**
     * Each colour getter looks its resource up again on every call through ContextCompat. Nothing
     * is cached here.
     */
    public int getUpcomingTextColor() {
        return ContextCompat.getColor(getContext(), R.color.Calendar_Text_Activity_Upcoming);
    }

    public int getTodayTextColor() {
        return ContextCompat.getColor(getContext(), R.color.Calendar_Text_Activity_Today);
    }

    public int getPreviousTextColor() {
        return ContextCompat.getColor(getContext(), R.color.Calendar_Text_Activity_Previous);
    }

    public int getCompletedColor() {
        return ContextCompat.getColor(getContext(), R.color.Calendar_Progress_Activity_Completed);
    }

    public int getIncompletedColor() {
        return ContextCompat.getColor(getContext(), R.color.Calendar_Progress_Activity_Incompleted);
    }

    public int getNoDataColor() {
        return ContextCompat.getColor(getContext(), R.color.deactive);
    }
}
