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
     * Each saved range lives under its own preference key with the current user id appended, so
     * users on one device keep separate times.
     */
    public static void saveSampleRawDataStartEndTime(String str, String str2) {
        saveStartEndTime(keyForCurrentUser("sample_raw_data_start_end_time"), str, str2);
    }

    public static void saveSampleDayDataStartEndTime(String str, String str2) {
        saveStartEndTime(keyForCurrentUser("sample_day_data_start_end_time"), str, str2);
    }

    public static void saveSleepSessionDataStartEndTime(String str, String str2) {
        saveStartEndTime(keyForCurrentUser("sleep_session_data_start_end_time"), str, str2);
    }

    public static void saveSleepDayDataStartEndTime(String str, String str2) {
        saveStartEndTime(keyForCurrentUser("sleep_day_data_start_end_time"), str, str2);
    }

    // Stored as "start:end"
    private static void saveStartEndTime(String str, String str2, String str3) {
        DashboardPreferences.getInstance().setString(str, str2 + ":" + str3);
    }

    public static Date getSampleRawStartTime() {
        // With no saved value the empty default splits to one empty element, so split[0] always
        // exists and reaches the parser.
        String[] split = DashboardPreferences.getInstance().getString(keyForCurrentUser("sample_raw_data_start_end_time"), "").split(":");
        try {
            return DateHelper.parseDate(split[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SampleRaw startTime parse = " + split[0]);
            return Calendar.getInstance().getTime();
        }
    }

    public static Date getSampleDayStartTime() {
        String[] split = DashboardPreferences.getInstance().getString(keyForCurrentUser("sample_day_data_start_end_time"), "").split(":");
        try {
            return DateHelper.parseDate(split[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SampleDay startTime parse = " + split[0]);
            return Calendar.getInstance().getTime();
        }
    }

    public static Date getSleepSessionStartTime() {
        String[] split = DashboardPreferences.getInstance().getString(keyForCurrentUser("sleep_session_data_start_end_time"), "").split(":");
        try {
            return DateHelper.parseDate(split[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SleepSesion startTime parse = " + split[0]);
            return Calendar.getInstance().getTime();
        }
    }

    public static Date getSleepDayStartTime() {
        String[] split = DashboardPreferences.getInstance().getString(keyForCurrentUser("sleep_day_data_start_end_time"), "").split(":");
        try {
            return DateHelper.parseDate(split[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SleepDay startTime parse = " + split[0]);
            return Calendar.getInstance().getTime();
        }
    }

    /**
     * With no signed-in user the bare key is used, so those values are shared rather than per
     * user.
     */
    private static String keyForCurrentUser(String str) {
        MFUser currentUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
        return currentUser != null ? str + currentUser.getUserId() : str;
    }
}
