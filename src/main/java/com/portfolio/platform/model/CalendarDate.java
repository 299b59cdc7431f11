package com.portfolio.platform.model;

import java.util.Date;

/**
 * A day of a calendar grid and the state its cell shows (0 plays the progress animation, 3 shows
 * no progress).
 */
public class CalendarDate {
    private final Date date;
    /**
     * This is fixed at construction. The state codes are the ones listed on the class.
     */
    private final int type;

    public CalendarDate(Date date, int type) {
        this.date = date;
        this.type = type;
    }

    public Date getDate() {
        return this.date;
    }

    public int getType() {
        return this.type;
    }
}
