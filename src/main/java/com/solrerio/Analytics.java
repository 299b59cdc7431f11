package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlaria.frameworks.common.log.MFLogger;

/**
 * The app's usage analytics: screens and actions as named events. Events are recorded only while
 * analytics is enabled (a user is signed in); the user's diagnostics and data-sync choices are
 * kept in the app's preferences.
 */
public class Analytics {
    private static final String TAG = Analytics.class.getSimpleName();
    private static final String PREFERENCES = "analytics";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_DIAGNOSTICS = "diagnostics";
    private static final String KEY_DATA_SYNC = "dataSync";

    /**
     * One per process, built from the first context passed in; later contexts are ignored.
     */
    private static Analytics instance;
    private final SharedPreferences preferences;

    private Analytics(Context context) {
        // Uses the application context, so the singleton does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics(context);
        }
        return instance;
    }

    public void logEvent(String event) {
        // Defaults to off: nothing is logged until setEnabled(true) has been stored.
        if (preferences.getBoolean(KEY_ENABLED, false)) {
            MFLogger.i(TAG, "event=" + event);
        }
    }

    public void setEnabled(boolean enabled) {
        // apply() writes to disk later, but the next read in this process sees the new value at
        // once.
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public boolean isDiagnosticsEnabled() {
        // Diagnostics count as on until the user turns them off.
        return preferences.getBoolean(KEY_DIAGNOSTICS, true);
    }

    public void setDiagnosticsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_DIAGNOSTICS, enabled).apply();
    }

    public void setDataSyncEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_DATA_SYNC, enabled).apply();
    }
}
