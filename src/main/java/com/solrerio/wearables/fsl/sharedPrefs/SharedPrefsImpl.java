/*
 * Each call opens the preferences file named by the user id through the given Context, so two
 * users keep separate values under one key.
 */
package com.solrerio.wearables.fsl.sharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences kept in a private preferences file named after the user id.
 */
public class SharedPrefsImpl implements SharedPrefs {
    private final String userId;

    public SharedPrefsImpl(String userId) {
        this.userId = userId;
    }

    private SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(this.userId, Context.MODE_PRIVATE);
    }

    @Override
    public int getSharedPreferenceInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    @Override
    public String getSharedPreferenceString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    @Override
    public void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        // apply returns at once and writes to disk in the background. A later read through the
        // same preferences already sees the value in memory.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
