package com.solrerio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day numbers of the goal tracking (yyyyMMdd, e.g. 20170125, kept as strings and parsed as ints),
 * and distances between times in days or weeks.
 */
public class DateUtils2 {
    /**
     * With no separators a day reads as an int, e.g. 20170125, and those ints sort in date order.
     */
    private static final String DAY_PATTERN = "yyyyMMdd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String formatDay(Date date) {
        // A new formatter on each call, because SimpleDateFormat must not be shared between
        // threads. Locale.US keeps the digits parseable as an int.
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(date);
    }

    public static String formatDayFromMillis(long millis) {
        return formatDay(new Date(millis));
    }

    /**
     * @return the start of the day of a day number, or null when it cannot be read
     */
    public static Date parseDay(String day) {
        try {
            // The result is midnight in the phone's time zone.
            return new SimpleDateFormat(DAY_PATTERN, Locale.US).parse(day);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static boolean isSameDay(long first, long second) {
        return DateHelper.isSameDay(new Date(first), new Date(second));
    }

    public static boolean isSameWeek(long first, long second) {
        return DateHelper.isSameWeek(new Date(first), new Date(second));
    }

    /**
     * @param unit 0 for days, 1 for weeks
     * @return the whole days (or weeks) from the first time's day (week) to the second's
     */
    public static int getTimeDifference(int unit, long from, long to) {
        long start;
        long end;
        // Any unit other than 0 counts in weeks.
        if (unit == 0) {
            start = DateHelper.getStartOfDay(new Date(from)).getTime();
            end = DateHelper.getStartOfDay(new Date(to)).getTime();
        } else {
            start = DateHelper.getWeekStartCalendar(new Date(from)).getTimeInMillis();
            end = DateHelper.getWeekStartCalendar(new Date(to)).getTimeInMillis();
        }
        // Rounding absorbs the hour that a daylight saving change adds or takes.
        int days = (int) Math.round((end - start) / (double) DAY_MILLIS);
        // Week starts lie a multiple of 7 days apart, so the division is exact, e.g. 14 gives 2.
        // The result is negative when "to" is before "from".
        return unit == 0 ? days : days / 7;
    }

    public static Date getLaterDate(Date first, Date second) {
        // When the two are equal, the second is returned.
        return first.after(second) ? first : second;
    }

    public static Date getEarlierDate(Date first, Date second) {
        return first.before(second) ? first : second;
    }
}
