package com.evlaria.frameworks.buttonservice.utils;

import android.content.Context;

/**
 * Names of the button service's stores.
 */
public class KeyUtils {

    /**
     * The preference file of the button service, one per app package.
     */
    public static String getButtonPreferenceKey(Context context) {
        // A package a.b gives a.b.buttonservice.
        return context.getPackageName() + ".buttonservice";
    }
}
