package com.evlaria.frameworks.common.log;

import android.content.Context;
import android.util.Log;

/**
 * The frameworks' logger: writes to the Android log under the caller's tag.
 */
public final class MFLogger {
    private static String appName = "";

    private MFLogger() {
    }

    /**
     * Keeps the application name to prefix each tag with; called once by MFProfile.initialize.
     */
    public static void initialize(Context context) {
        // With package a.b, a later call with tag Sync logs under a.b/Sync.
        appName = context.getPackageName();
    }

    public static void d(String tag, String message) {
        // A null message is logged as the text "null".
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag(tag), String.valueOf(message));
    }

    private static String tag(String tag) {
        // Before initialize the tag is used bare; a null tag becomes "null".
        return appName.isEmpty() ? String.valueOf(tag) : appName + "/" + tag;
    }
}
