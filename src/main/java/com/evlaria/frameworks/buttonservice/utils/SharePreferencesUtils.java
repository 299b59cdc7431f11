/*
 * Wraps one SharedPreferences file, opened once through a shared instance, with string and long
 * getters and setters. Writes use apply, so they reach memory at once and disk in the background.
 */
package com.evlaria.frameworks.buttonservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferencesUtils {
    SharedPreferences sharedPreferences;
    static SharePreferencesUtils instance;

    private SharePreferencesUtils(Context context) {
        // The file name comes from getButtonPreferenceKey for this context.
        sharedPreferences = context.getSharedPreferences(KeyUtils.getButtonPreferenceKey(context), Context.MODE_MULTI_PROCESS);
    }

    /**
     * Only the first call's context opens the file, and later contexts are ignored.
     */
    public synchronized static SharePreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferencesUtils(context);
        }
        return instance;
    }
    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // Returns null for a missing key.
        return sharedPreferences.getString(key, null);
    }

    public void setLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        // Returns -1 for a missing key.
        return sharedPreferences.getLong(key, -1);
    }
}
