/*
 * Four notification source kinds; find maps an exact constant name to its constant, returns null
 * for null or empty input, and throws IllegalArgumentException for an unknown name.
 */
package com.portfolio.platform.data;

import android.text.TextUtils;

public enum NotificationSource {
    OS, CALL, TEXT, MAIL;

    public static final NotificationSource find(String label) {
        if (!TextUtils.isEmpty(label)) {
            return valueOf(label);
        }

        return null;
    }
}
