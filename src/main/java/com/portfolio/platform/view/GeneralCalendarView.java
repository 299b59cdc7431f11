/*
 * Builds a month view in code: a horizontal row of seven weekday initials, ordered from the
 * locale's first day of the week, above a seven-column GridView that fills the remaining height.
 * The grid's cells come from a CalendarGridAdapter. The adapter is told the grid's pixel height
 * both when it is set, if the height is already known, and whenever this view's size changes.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrerio.CalendarGridAdapter;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A month: a row of weekday initials over a seven-column grid of day cells that the adapter
 * builds. The grid's height is handed to the adapter so the six rows of cells fit it.
 */
public class GeneralCalendarView extends LinearLayout {
    protected final LinearLayout header;
    protected final GridView gridView;
    protected CalendarGridAdapter adapter;

    public GeneralCalendarView(Context context) {
        this(context, null);
    }

    public GeneralCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        int firstDay = Calendar.getInstance().getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView dayName = new TextView(context);
            // getShortWeekdays is indexed 1..7 from Calendar.SUNDAY = 1. Example: firstDay MONDAY
            // (2) gives index (1+0)%7+1 = 2, Monday, for i = 0, and (1+6)%7+1 = 1, Sunday, for i =
            // 6.
            String name = weekdays[(firstDay - 1 + i) % 7 + 1];
            // The empty check keeps substring(0, 1) from throwing on an empty name. toUpperCase
            // uses the default locale.
            dayName.setText(name.isEmpty() ? name : name.substring(0, 1).toUpperCase());
            dayName.setGravity(Gravity.CENTER);
            // A width of zero with weight 1 gives all seven labels equal widths over the grid's
            // seven columns.
            header.addView(dayName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setVerticalScrollBarEnabled(false);
        // A height of zero with weight 1 makes the grid take whatever height the header leaves.
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setAdapter(CalendarGridAdapter adapter) {
        this.adapter = adapter;
        // Before the first layout the grid's height is 0, so nothing is passed here. onSizeChanged
        // passes the height once layout has happened.
        if (gridView.getHeight() > 0) {
            adapter.setAvailableHeight(gridView.getHeight());
        }
        gridView.setAdapter(adapter);
    }

    public void setCalendarHeaderTextColor(int color) {
        for (int i = 0; i < header.getChildCount(); i++) {
            ((TextView) header.getChildAt(i)).setTextColor(color);
        }
    }

    /**
     * Grows the day circles into place.
     */
    public void animateViewsIn() {
        if (adapter != null) {
            adapter.animateViewsIn();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At this point the grid has been measured but may not be laid out yet, so the measured
        // height is used rather than getHeight.
        if (adapter != null && gridView.getMeasuredHeight() > 0) {
            adapter.setAvailableHeight(gridView.getMeasuredHeight());
        }
    }
}
