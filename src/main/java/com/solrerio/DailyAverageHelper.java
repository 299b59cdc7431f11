/*
 * Stores and reads daily step and sleep averages for each device in DashboardPreferences, under
 * keys built by buildKey from a fixed prefix and the serial number. It also computes the start of
 * the day on which the current user registered.
 */
package com.solrerio;

import android.text.TextUtils;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DailyAverageHelper {

    public static String buildKey(String prefix, String suffix) {

        // An empty or null suffix gives the bare prefix, so buildKey("p", "ABC") is "p:ABC" while
        // buildKey("p", null) is "p".
        if (!TextUtils.isEmpty(suffix))
            return String.format("%s:%s", prefix, suffix);
        else
            return prefix;
    }

    public static long getDailyStepAvg(String serialNumber)
    {
        // An empty serial number reads nothing and returns 0, the same value an unset key gives.
        if (!TextUtils.isEmpty(serialNumber)) {
            return DashboardPreferences.getInstance().getLong(buildKey("com.evlaria.frameworks.profile.daily.step.avg", serialNumber), 0);
        }
        return 0;
    }

    public static long getDailySleepAvg(String serialNumber)
    {
        if (!TextUtils.isEmpty(serialNumber)) {
            return DashboardPreferences.getInstance().getLong(buildKey("com.evlaria.frameworks.profile.daily.sleep.avg", serialNumber), 0);
        }
        return 0;
    }

    public static void setDailyStepAvg(String serialNumber, double value) {
        if (!TextUtils.isEmpty(serialNumber)) {
            // The double average is rounded to the nearest long before it is stored, so 1234.5 is
            // stored as 1235.
            DashboardPreferences.getInstance().setLong(buildKey("com.evlaria.frameworks.profile.daily.step.avg", serialNumber), Math.round(value));
        }
    }

    public static void setDailySleepAvg(String serialNumber, long min) {
        if (!TextUtils.isEmpty(serialNumber)) {
            // Sleep minutes are stored as given, with no rounding; an empty serial writes nothing.
            DashboardPreferences.getInstance().setLong(buildKey("com.evlaria.frameworks.profile.daily.sleep.avg", serialNumber), min);
        }
    }

    public static Date getRegisterDateStart() {

        MFUser currentUser = MFProfile.getInstance().getCurrentUser();

        // With no current user an empty string is parsed; whenever DateHelper.parseDate throws
        // ParseException, the current time is used instead.
        String date = currentUser != null ? currentUser.getRegisterDate() : "";

        Date registerDate;
        try {
            registerDate = DateHelper.parseDate(date);
        } catch (ParseException e) {
            registerDate = Calendar.getInstance().getTime();
        }

        //start of day of the register date
        return DateHelper.getStartOfDay(registerDate);
    }

}
