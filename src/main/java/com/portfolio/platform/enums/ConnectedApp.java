/*
 * Lists connected apps and turns an integer index back into one of them.
 */
package com.portfolio.platform.enums;

public enum ConnectedApp {
    APP_UNKNOWN,
    APP_UNDER_ARMOUR,
    APP_JAWBONE, APP_GOOGLE_FIT;
    /**
     * Index 2 gives APP_JAWBONE; 0, negatives and 4 or more give APP_UNKNOWN.
     */
    public static ConnectedApp valueFrom(int input) {
        if (input > 0 && input < values().length) {
            return values()[input];
        }
        return APP_UNKNOWN;
    }
}
