package com.solrerio;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the app: the day keys and server strings (yyyy-MM-dd, ISO date-times), the start and
 * end of days, weeks and months, comparisons with today, and the texts of durations.
 */
public class DateHelper {
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * A new formatter per call, since SimpleDateFormat keeps state while it formats and parses and
     * is not thread-safe. Locale.US keeps the digits ASCII. The default time zone applies, so day
     * keys follow the device's zone.
     */
    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US);
    }

    // ---- Day strings (yyyy-MM-dd) ----

    public static String formatDate(Date date) {
        return dayFormat().format(date);
    }

    public static String format(Date date) {
        return formatDate(date);
    }

    public static String toDateString(Date date) {
        return formatDate(date);
    }

    public static String toStartDate(Date date) {
        return formatDate(getStartOfDay(date));
    }

    public static String getDateKey(Date date) {
        return formatDate(date);
    }

    public static String toDayKey(Date date) {
        return formatDate(date);
    }

    public static String formatDay(Date date) {
        return formatDate(date);
    }

    public static String getDayString(long millis) {
        return formatDate(new Date(millis));
    }

    public static String fromMillis(long millis) {
        return formatDate(new Date(millis));
    }

    /**
     * @return the day of the date as a day string, as MFSleepDay.getDate() gives it
     */
    public static String toDateOnly(Date date) {
        return formatDate(date);
    }

    /**
     * The result is midnight of that day in the default time zone.
     */
    public static Date parseDate(String text) throws ParseException {
        return dayFormat().parse(text);
    }

    /**
     * @return the day of a key made by getDateKey; today when the key cannot be read
     */
    public static Date parseDateKey(String key) {
        try {
            return parseDate(key);
        } catch (ParseException e) {
            return getStartOfDay(new Date());
        }
    }

    /**
     * @return the calendar of a day written as yyyyMMdd (e.g. 20170125)
     */
    public static Calendar parseCalendar(String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(text));
        } catch (ParseException e) {
            // Unreadable text gives the start of today, not the current time as parseDay does.
            calendar.setTime(getStartOfDay(new Date()));
        }
        return calendar;
    }

    /**
     * @return a calendar on the weekday of the given number (1 Monday .. 7 Sunday)
     */
    public static Calendar parseDay(String dayNumber) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("u", Locale.US).parse(dayNumber));
        } catch (ParseException e) {
            // On failure the calendar holds the current time, so its weekday is today's.
            calendar.setTime(new Date());
        }
        return calendar;
    }

    /**
     * @return the date-time as the server writes it (ISO 8601 with the zone offset)
     */
    public static String toServerDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_PATTERN, Locale.US);
        // UTC makes the offset always +0000, e.g. 2017-01-25T08:30:00.000+0000, whatever the
        // device zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    // ---- Start and end of days, weeks and months ----

    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Date getStartOfDay(Date date) {
        return getStartOfDay(getCalendar(date)).getTime();
    }

    public static Calendar getStartOfDay(Calendar calendar) {
        // A clone, so the caller's calendar is left unchanged. getEndOfDay does the same.
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    public static Date getEndOfDay(Date date) {
        return getEndOfDay(getCalendar(date)).getTime();
    }

    public static Calendar getEndOfDay(Calendar calendar) {
        Calendar end = (Calendar) calendar.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        return end;
    }

    public static Date minusDays(Date date, int days) {
        Calendar calendar = getCalendar(date);
        // A negative count moves the date forward.
        calendar.add(Calendar.DATE, -days);
        return calendar.getTime();
    }

    /**
     * @return the start of the first day (Sunday) of the date's week
     */
    public static Calendar getWeekStartCalendar(Date date) {
        Calendar calendar = getStartOfDay(getCalendar(date));
        // Weeks always start on Sunday, whatever the locale. A Wednesday (DAY_OF_WEEK 4) moves by
        // 1 - 4 = -3 days to reach Sunday.
        calendar.add(Calendar.DATE, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar;
    }

    public static Calendar getStartOfWeek(Date date) {
        return getWeekStartCalendar(date);
    }

    public static Calendar normalizeWeekStart(Calendar calendar) {
        return getWeekStartCalendar(calendar.getTime());
    }

    /**
     * @return the day key of the first day of the date's week
     */
    public static String getWeekKey(Date date) {
        return formatDate(getWeekStartCalendar(date).getTime());
    }

    /**
     * Downloads of activity and sleep data start at the beginning of the week of the sync time.
     */
    public static String toActivityRangeStart(Date date) {
        return getWeekKey(date);
    }

    public static String toSleepRangeStart(Date date) {
        return getWeekKey(date);
    }

    // ---- Comparisons ----

    public static boolean isSameDay(Date first, Date second) {
        // Compares local calendar days, so two times just minutes apart across midnight differ and
        // two nearly a day apart can match.
        return formatDate(first).equals(formatDate(second));
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isDateToday(Date date) {
        return isToday(date);
    }

    public static boolean isSameWeek(Date first, Date second) {
        // Both week starts are midnights in the default zone, so equal millis mean the same
        // Sunday-based week.
        return getWeekStartCalendar(first).getTimeInMillis() == getWeekStartCalendar(second).getTimeInMillis();
    }

    public static boolean isCurrentWeek(Date date) {
        return isSameWeek(date, new Date());
    }

    public static boolean isSameMonth(long first, long second) {
        Calendar a = getCalendar(new Date(first));
        Calendar b = getCalendar(new Date(second));
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    public static boolean isThisMonth(Date date) {
        return isSameMonth(date.getTime(), System.currentTimeMillis());
    }

    public static boolean isCurrentMonth(Date date) {
        return isThisMonth(date);
    }

    public static boolean isAfter(Date first, Date second) {
        return first.after(second);
    }

    /**
     * @return true when the first date's day comes after the second's
     */
    public static boolean isAfterDay(Date first, Date second) {
        // Strictly after: two times on the same day give false.
        return getStartOfDay(first).after(getStartOfDay(second));
    }

    /**
     * @return the days from the start to the end time, counting both ends, plus the offset
     */
    public static int daysBetween(int offset, long startMillis, long endMillis) {
        Date start = getStartOfDay(new Date(startMillis));
        Date end = getStartOfDay(new Date(endMillis));
        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes. With offset 0, the
        // same day gives 1 and the 1st to the 3rd gives 3. An end before the start gives 0 or
        // less.
        return offset + (int) Math.round((end.getTime() - start.getTime()) / (double) DAY_MILLIS) + 1;
    }

    public static int getDayCount(int offset, long startMillis, long endMillis) {
        return daysBetween(offset, startMillis, endMillis);
    }

    public static int calculateAge(Date birthday) {
        Calendar birth = getCalendar(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year less while today's day of the year is still before the birth's.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    public static int getAgeInYears(Date birthday) {
        return calculateAge(birthday);
    }

    // ---- Names and durations ----

    /**
     * @return the short name of the weekday (Calendar.SUNDAY .. Calendar.SATURDAY)
     */
    public static String getWeekDayName(int dayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }

    public static String getMonthName(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date);
    }

    public static String formatMonthName(Date date) {
        return getMonthName(date);
    }

    /**
     * @return the duration as hours and minutes, e.g. 27000 seconds give "7h 30m"
     */
    public static String formatDuration(int seconds) {
        // Leftover seconds are dropped: 119 gives "0h 1m".
        int minutes = seconds / 60;
        return (minutes / 60) + "h " + (minutes % 60) + "m";
    }

    public static SpannableString formatSleepDuration(int minutes) {
        return new SpannableString(formatDuration(minutes * 60));
    }

    /**
     * @return the minutes as hours and minutes, the "h" and "m" at factor times the text size
     */
    public static SpannableString formatMinutes(int minutes, float factor) {
        SpannableString text = formatSleepDuration(minutes);
        // Each unit letter is one character: the first "h" and the last character, "m". For "7h
        // 30m" the spans cover indexes 1 and 5.
        for (int unit : new int[]{text.toString().indexOf('h'), text.length() - 1}) {
            text.setSpan(new RelativeSizeSpan(factor), unit, unit + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * animate is not used. Both overloads give the same text as formatMinutes(minutes, factor).
     */
    public static SpannableString formatMinutes(int minutes, float factor, boolean animate) {
        return formatMinutes(minutes, factor);
    }

    public static SpannableString format(int minutes, float factor, boolean animate) {
        return formatMinutes(minutes, factor);
    }
}
