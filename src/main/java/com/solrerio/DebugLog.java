/*
 * Gates log output on the debug build flag or the runtime DebugConfig switch, so release builds
 * log nothing unless logging is enabled at run time or an error is forced.
 */
package com.solrerio;

import android.util.Log;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.BuildConfig;

public class DebugLog {

    public static void i(String tag, String message) {
        if (BuildConfig.DEBUG || DebugConfig.isLogEnabled()) {
            MFLogger.i(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (BuildConfig.DEBUG || DebugConfig.isLogEnabled()) {
            MFLogger.d(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (BuildConfig.DEBUG || DebugConfig.isLogEnabled()) {
            // Warnings go to the platform Log directly rather than MFLogger.
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        // Delegates with force set to false, so it obeys the same gate.
        e(tag, message, false);
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (BuildConfig.DEBUG || DebugConfig.isLogEnabled()) {
            // The throwable is appended through its toString, e.g. "sync failed -
            // e=java.io.IOException: timeout"; a null throwable prints as "null".
            MFLogger.e(tag, (new StringBuilder()).append(message).append(" - e=").append(throwable).toString());
        }
    }

    // Logs even in release builds when force is set
    public static void e(String tag, String message, boolean force) {
        if (BuildConfig.DEBUG || DebugConfig.isLogEnabled() || force) {
            MFLogger.e(tag, message);
        }
    }

}
