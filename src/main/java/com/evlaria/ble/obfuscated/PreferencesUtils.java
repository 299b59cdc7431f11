/*
 * Opens a named SharedPreferences file in private mode (0) on the application context, or returns
 * null when ApplicationHolder has no context.
 */
package com.evlaria.ble.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    public static SharedPreferences getSharedPreferences(String name) {
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return null;
        }
        return applicationContext.getSharedPreferences(name, 0);
    }
}
