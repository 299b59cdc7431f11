/*
 * One week's entry: a value, the start time moved to the Sunday of its week, a week number, and
 * display fields (bounds, day number, labels, colour) that callers fill in. The start time is
 * normalised every time it is set, including in the constructor. getCalendar builds a new
 * US-locale Calendar from it on each call, so callers may change the result freely.
 */
package com.solrerio;

import android.graphics.RectF;

import java.util.Calendar;
import java.util.Locale;

public class WeeklyGoalData
{


    private int mValue;
    private long weekStartMillis;
    private int weekNumber;
    private RectF bounds;
    private int dayNumber;
    private String monthLabel;
    private String dayLabel;
    private int color;

    public WeeklyGoalData(int value, long startDateMillis, int weekNumber)
    {
        setValue(value);
        setWeekStartMillis(startDateMillis);
        setWeekNumber(weekNumber);
    }

    public int getValue()
    {
        return mValue;
    }

    public void setValue(int mValue)
    {
        this.mValue = mValue;
    }

    public long getWeekStartMillis()
    {
        return weekStartMillis;
    }

    public Calendar getCalendar()
    {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTimeInMillis(weekStartMillis);
        return calendar;
    }

    public void setWeekStartMillis(long weekStartMillis)
    {

        Calendar startOfWeek = Calendar.getInstance(Locale.US);
        startOfWeek.setTimeInMillis(weekStartMillis);
        // In the US locale weeks start on Sunday, so this moves to the Sunday on or before the
        // given day and keeps the time of day: a Wednesday at 14:00 becomes the preceding Sunday
        // at 14:00.
        startOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        this.weekStartMillis = startOfWeek.getTimeInMillis();
    }

    public void setWeekNumber(int weekNumber)
    {
        this.weekNumber = weekNumber;
    }

    public int getWeekNumber()
    {
        return weekNumber;
    }

    public void setBounds(RectF bounds)
    {
        this.bounds = bounds;
    }

    public RectF getBounds() {
        return bounds;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public int getDayNumber()
    {
        return dayNumber;
    }

    public void setMonthLabel(String monthLabel) {
        this.monthLabel = monthLabel;
    }

    public String getMonthLabel() {
        return monthLabel;
    }

    public void setDayLabel(String dayLabel)
    {
        this.dayLabel = dayLabel;
    }

    public String getDayLabel() {
        return dayLabel;
    }

    /**
     * The day of the month the week starts on, as drawn under the bar.
     */
    public String getDateLabel() {
        // Until setDayNumber is called this returns "0".
        return String.valueOf(dayNumber);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
