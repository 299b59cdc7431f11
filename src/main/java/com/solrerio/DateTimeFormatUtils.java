package com.solrerio;

import android.text.SpannableString;

import java.text.DateFormat;
import java.util.Date;

/**
 * Long dates and sleep durations as texts.
 */
public class DateTimeFormatUtils {

    /**
     * @return the date in the phone's long format, e.g. "January 25, 2017"
     */
    public static String formatDateLong(long millis) {
        // The format follows the phone's default locale and time zone.
        return DateFormat.getDateInstance(DateFormat.LONG).format(new Date(millis));
    }

    /**
     * @return the duration as "7h 30m" (see SpanFormatter.formatSleepText)
     */
    public static SpannableString formatSleepDurationSpan(int hours, int minutes, boolean smallUnits) {
        // Only hours and minutes are shown; the texts around them are left empty.
        return SpanFormatter.formatSleepText("", hours, minutes, "", smallUnits);
    }
}
