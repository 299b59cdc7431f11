package com.solrerio;

import android.util.Log;

/**
 * Whether the debug log is on in a release build: set with "adb shell setprop log.tag.DebugLog DEBUG".
 */
public class DebugConfig {

    public static boolean isLogEnabled() {
        // The tag must stay within 23 characters, or older Android throws
        // IllegalArgumentException.
        return Log.isLoggable("DebugLog", Log.DEBUG);
    }
}
