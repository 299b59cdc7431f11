package com.solrerio;

import android.content.Context;
import android.text.format.DateUtils;

import com.skagen.connected.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the profile and the alarms show them: birthdays (yyyy-MM-dd on the server), day labels,
 * and the phone's time zone offset that sleep records carry.
 */
public class DateHelper2 {

    /**
     * @return the time of a yyyy-MM-dd date, or 0 when it cannot be read
     */
    public static long parseDateToMillis(String date) {
        // A null date ends in the catch as well and gives 0. The parsed time is local midnight of
        // that day in the phone's time zone.
        try {
            // Locale.US keeps the digits ASCII whatever language the phone uses, so server dates
            // read the same everywhere.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * @return the date in the phone's medium format, e.g. "Jan 25, 2017"
     */
    public static String formatDate(long millis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(millis));
    }

    /**
     * @return "Today" for today, else the name of the weekday
     */
    public static String getDayLabel(Date date, Context context) {
        if (DateUtils.isToday(date.getTime())) {
            return context.getString(R.string.today);
        }
        // "EEEE" gives the full weekday name in the phone's language, e.g. "Wednesday".
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }

    /**
     * @return the phone's current offset from UTC, in seconds
     */
    public static int getTimezoneOffset() {
        // The offset includes any daylight saving in force now. For example, UTC+5:30 gives 19800.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    public static String getStringCurrentTimeYYYYMMDD() {
        return DateHelper.formatDate(new Date());
    }
}
