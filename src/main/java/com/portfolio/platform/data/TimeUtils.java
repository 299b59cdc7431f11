package com.portfolio.platform.data;

import android.content.Context;
import android.text.format.DateFormat;

import com.portfolio.platform.model.SecondTimezone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times of day for the watch's hands and for second time zones.
 */
public class TimeUtils {

    /**
     * @return the hour hand's angle for the hour, e.g. 3 or 15 gives 90
     */
    public static int getDegreesBaseOnHour(int hour) {
        // Each hour is 30 of the dial's 360 degrees. 0 and 12 both give 0.
        return (hour % 12) * 30;
    }

    /**
     * @return the time now in the zone, as the phone shows times: "21:05", or "9:05 PM"
     */
    public static String calculateTimeFromOffsetBySystem(String timezoneId, Context context) {
        // Locale.US keeps Latin digits and the AM/PM marker whatever the phone's language.
        SimpleDateFormat format = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(timezoneId));
        return format.format(new Date());
    }

    /**
     * @return the zone's offset, kept in ms, as "GMT+05:30" or "GMT-04:00"
     */
    public static String getGMTFormatFromSecondTimezone(SecondTimezone secondTimezone) {
        // Integer division drops seconds. For example, 19800000 ms is 330 minutes.
        long minutes = secondTimezone.getTimezoneOffset() / 60000;
        // Hours and minutes are both taken from the absolute value, so -270 minutes gives
        // "GMT-04:30" with no negative field.
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
