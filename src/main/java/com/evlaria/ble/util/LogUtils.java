package com.evlaria.ble.util;

import android.util.Log;

/**
 * Log tags and debug lines of the SDK.
 */
public class LogUtils {
    public static String getTag(Class<?> cls) {
        // Simple name only, so same-named classes in different packages share a tag.
        return cls.getSimpleName();
    }

    public static void log(String tag, String message) {
        // Debug level; release log filters may hide it.
        Log.d(tag, message);
    }
}
