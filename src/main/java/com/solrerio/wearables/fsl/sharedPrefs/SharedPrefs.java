/*
 * Reads and writes preference values by key, each call resolving its storage through the Context
 * passed in.
 */
package com.solrerio.wearables.fsl.sharedPrefs;

import android.content.Context;

/**
 * Preferences of one user.
 */
public interface SharedPrefs {
    int getSharedPreferenceInt(Context context, String key, int defaultValue);

    String getSharedPreferenceString(Context context, String key, String defaultValue);

    void setSharedPreferenceBoolean(Context context, String key, boolean value);
}
