/*
 * Saves and reads back, per current user, the start and end times of four kinds of synced data in
 * DashboardPreferences. Each saver joins its two strings into one "start:end" value under a key
 * from keyForCurrentUser. The matching getter rebuilds that key, splits the value and parses only
 * the start with DateHelper.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DataSyncTimes {
    private static final String TAG = DataSyncTimes.class.getSimpleName();

    /**
     * The public savers differ only in key prefix, and each getter must use the identical prefix
     * to read the same entry.
     */
    public static void saveSampleRawDataStartEndTime(String startTime, String endTime) {
        saveStartEndTime(keyForCurrentUser("sample_raw_data_start_end_time"), startTime, endTime);
    }

    public static void saveSampleDayDataStartEndTime(String startTime, String endTime) {
        saveStartEndTime(keyForCurrentUser("sample_day_data_start_end_time"), startTime, endTime);
    }

    public static void saveSleepSessionDataStartEndTime(String startTime, String endTime) {
        saveStartEndTime(keyForCurrentUser("sleep_session_data_start_end_time"), startTime, endTime);
    }

    public static void saveSleepDayDataStartEndTime(String startTime, String endTime) {
        saveStartEndTime(keyForCurrentUser("sleep_day_data_start_end_time"), startTime, endTime);
    }

    // Stored as "start:end"
    private static void saveStartEndTime(String key, String startTime, String endTime) {
        // No escaping is applied, so a getter takes the start as everything before the first colon
        // in the stored string.
        DashboardPreferences.getInstance().setString(key, startTime + ":" + endTime);
    }

    public static Date getSampleRawStartTime() {
        // When nothing is stored, the default "" splits into a one-element array holding "", so
        // index 0 exists and the parse decides the outcome.
        String[] startAndEnd = DashboardPreferences.getInstance().getString(keyForCurrentUser("sample_raw_data_start_end_time"), "").split(":");
        try {
            return DateHelper.parseDate(startAndEnd[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SampleRaw startTime parse = " + startAndEnd[0]);
            // On a ParseException the raw text is logged and the current time is returned, so
            // callers get now rather than an exception.
            return Calendar.getInstance().getTime();
        }
    }

    public static Date getSampleDayStartTime() {
        String[] startAndEnd = DashboardPreferences.getInstance().getString(keyForCurrentUser("sample_day_data_start_end_time"), "").split(":");
        try {
            return DateHelper.parseDate(startAndEnd[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SampleDay startTime parse = " + startAndEnd[0]);
            return Calendar.getInstance().getTime();
        }
    }

    public static Date getSleepSessionStartTime() {
        String[] startAndEnd = DashboardPreferences.getInstance().getString(keyForCurrentUser("sleep_session_data_start_end_time"), "").split(":");
        try {
            return DateHelper.parseDate(startAndEnd[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SleepSesion startTime parse = " + startAndEnd[0]);
            return Calendar.getInstance().getTime();
        }
    }

    public static Date getSleepDayStartTime() {
        String[] startAndEnd = DashboardPreferences.getInstance().getString(keyForCurrentUser("sleep_day_data_start_end_time"), "").split(":");
        try {
            return DateHelper.parseDate(startAndEnd[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SleepDay startTime parse = " + startAndEnd[0]);
            return Calendar.getInstance().getTime();
        }
    }

    private static String keyForCurrentUser(String key) {
        MFUser currentUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
        // The user id is appended with no separator, so prefix "sleep_day_data_start_end_time" and
        // id "42" give "sleep_day_data_start_end_time42". With no current user, every call shares
        // the bare prefix.
        return currentUser != null ? key + currentUser.getUserId() : key;
    }
}
