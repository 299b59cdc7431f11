/*
 * Three haptic strength levels, each with a numeric value (140, 190, 255) and a label string
 * resource; getNextOption cycles LOW, MEDIUM, HIGH, then back to LOW.
 */
package com.portfolio.platform.data;

import android.text.TextUtils;

import com.skagen.connected.R;

public enum HapticIntensity {
    LOW(140, R.string.notification_settings_value_low),
    MEDIUM(190, R.string.notification_settings_value_medium),
    HIGH(255, R.string.notification_settings_value_high);

    private int value;
    private int copyResId;

    HapticIntensity(int value, int copyResId) {
        this.value = value;
        this.copyResId = copyResId;
    }

    public int getValue() {
        return value;
    }

    public int getCopyResId() {
        return copyResId;
    }

    public HapticIntensity getNextOption() {
        int ordinal = ordinal();
        ordinal++;
        if (ordinal >= values().length) {
            ordinal = 0;
        }

        return values()[ordinal];
    }

    /**
     * valueOf matches the exact constant name, so "LOW" works, "low" throws
     * IllegalArgumentException, and null or empty returns null.
     */
    public static HapticIntensity find(String value) {
        if (!TextUtils.isEmpty(value)) {
            return valueOf(value);
        }

        return null;
    }

}
