package com.solrerio;

import android.os.Build;

/**
 * What the phone's Android version offers.
 */
public class SystemHelper {

    /**
     * Whether the contacts provider has the sort key column (Android 3.0 and later).
     */
    public static boolean isSortKeySupported() {
        // HONEYCOMB is API level 11.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
