/*
 * Reads and writes a few app flags and one string, spread across four named preference files. Each
 * getter supplies its own default when a key is missing: device locate is false, the locate
 * warning, goal onboarding and the alarm migration flag are true, and the widgets date is empty.
 * Setters use apply, which writes to disk asynchronously.
 */
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
    private static final String KEY_DEVICE_LOCATE_NEED_WARNING = "KEY_DEVICE_LOCATE_NEED_WARNING";
    private static final String KEY_IS_DEVICE_LOCATE_ENABLE = "KEY_IS_DEVICE_LOCATE_ENABLE";
    private static final String KEY_IS_MIGRATED_ALARMS_SETTING_VERSION_1_2_0 = "KEY_IS_MIGRATED_ALARMS_SETTING_VERSION_1_2_0";
    private static final String KEY_NEED_SHOW_GOAL_ONBOARDING = "KEY_NEED_SHOW_GOAL_ONBOARDING";
    private static final String KEY_WIDGETS_DATE_CHANGED = "KEY_WIDGETS_DATE_CHANGED";
    private static final String PREFERENCE_DEVICE = "PREFERENCE_DEVICE";
    private static final String PREFERENCE_LINK = "PREFERENCE_LINK";
    private static final String PREFERENCE_MIGRATE = "PREFERENCE_MIGRATE";
    private static final String PREFERENCE_ONBOARDING = "PREFERENCE_ONBOARDING";
    private SharedPreferences devicePrefs;
    private SharedPreferences linkPrefs;
    private SharedPreferences migratePrefs;
    private SharedPreferences onboardingPrefs;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so each file is readable only by this app.
     */
    public SharedPreferencesManager(Context context) {
        this.linkPrefs = context.getSharedPreferences(PREFERENCE_LINK, 0);
        this.onboardingPrefs = context.getSharedPreferences(PREFERENCE_ONBOARDING, 0);
        this.devicePrefs = context.getSharedPreferences(PREFERENCE_DEVICE, 0);
        this.migratePrefs = context.getSharedPreferences(PREFERENCE_MIGRATE, 0);
    }

    public boolean isDeviceLocateEnabled() {
        return this.devicePrefs.getBoolean(KEY_IS_DEVICE_LOCATE_ENABLE, false);
    }

    public void setDeviceLocateEnabled(boolean isEnable) {
        this.devicePrefs.edit().putBoolean(KEY_IS_DEVICE_LOCATE_ENABLE, isEnable).apply();
    }

    /**
     * Kept in the onboarding file rather than the device file, so clearOnboarding resets it too.
     */
    public boolean isDeviceLocateNeedWarning() {
        return this.onboardingPrefs.getBoolean(KEY_DEVICE_LOCATE_NEED_WARNING, true);
    }

    public void setDeviceLocateNeedWarning(boolean isWarning) {
        this.onboardingPrefs.edit().putBoolean(KEY_DEVICE_LOCATE_NEED_WARNING, isWarning).apply();
    }

    /**
     * Removes both onboarding keys, so the locate warning and goal onboarding read true again.
     */
    public void clearOnboarding() {
        this.onboardingPrefs.edit().clear().apply();
    }

    /**
     * Defaults to true, so a missing key reads as already migrated.
     */
    public boolean isMigratedAlarmsSetting() {
        return this.migratePrefs.getBoolean(KEY_IS_MIGRATED_ALARMS_SETTING_VERSION_1_2_0, true);
    }

    public void setMigratedAlarmsSetting(boolean isSuccess) {
        this.migratePrefs.edit().putBoolean(KEY_IS_MIGRATED_ALARMS_SETTING_VERSION_1_2_0, isSuccess).apply();
    }

    public boolean isNeedShowGoalOnboarding() {
        return this.onboardingPrefs.getBoolean(KEY_NEED_SHOW_GOAL_ONBOARDING, true);
    }

    public void setNeedShowGoalOnboarding(boolean needShow) {
        this.onboardingPrefs.edit().putBoolean(KEY_NEED_SHOW_GOAL_ONBOARDING, needShow).apply();
    }

    public void setWidgetsDateChanged(String widgetsDateChanged) {
        this.devicePrefs.edit().putString(KEY_WIDGETS_DATE_CHANGED, widgetsDateChanged).apply();
    }

    /**
     * Returns an empty string until a date has been stored.
     */
    public String getWidgetsDateChanged() {
        return this.devicePrefs.getString(KEY_WIDGETS_DATE_CHANGED, "");
    }
}
