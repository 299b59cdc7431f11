/*
 * Defines vibration patterns, each with a matching string, a repeat count, two on/off duration
 * pairs, an icon resource and a numeric type. getTotalDuration derives a pattern's length from
 * these fields, getNextOption steps through all five constants in declaration order, and find
 * resolves a pattern by its string. The setters change the shared enum constants in place, so a
 * change is seen everywhere that constant is used.
 */
package com.portfolio.platform.data;

import android.text.TextUtils;

import com.skagen.connected.R;

public enum HapticOption {
    NONE("NONE", 0, 0, 0, 0, 0, 0, 0),
    OFF("OFF", 0, 0, 0, 0, 0, R.drawable.icon_haptic_off, 0),
    /**
     * The match string differs from the constant name here: "LIGHT" for ECHO and "STRONG" for
     * RAPID.
     */
    ECHO("LIGHT", 1, 120, 150, 150, 180, R.drawable.icon_haptic_echo, 2),
    RAPID("STRONG", 5, 50, 100, 0, 0, R.drawable.icon_haptic_rapid, 3),
    LONG("LONG", 1, 500, 100, 0, 0, R.drawable.icon_haptic_long, 1);

    private String fslValue;
    private int repeatCount;
    private int durationOn1;
    private int durationOff1;
    private int durationOn2;
    private int durationOff2;
    private int iconResId;
    private int type;


    HapticOption(String fslValue, int repeatCount, int durationOn1, int durationOff1, int durationOn2, int durationOff2, int iconResId, int type) {
        this.fslValue = fslValue;
        this.repeatCount = repeatCount;
        this.durationOn1 = durationOn1;
        this.durationOff1 = durationOff1;
        this.durationOn2 = durationOn2;
        this.durationOff2 = durationOff2;
        this.iconResId = iconResId;
        this.type = type;
    }


    public int getRepeatCount() {
        return repeatCount;
    }

    public int getDurationOff1() {
        return durationOff1;
    }

    public int getDurationOn1() {
        return durationOn1;
    }

    public int getDurationOff2() {
        return durationOff2;
    }

    public void setDurationOff2(int durationOff2) {
        this.durationOff2 = durationOff2;
    }

    public int getDurationOn2() {
        return durationOn2;
    }

    public void setDurationOn2(int durationOn2) {
        this.durationOn2 = durationOn2;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getFslValue() {
        return fslValue;
    }


    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setDurationOn1(int durationOn1) {
        this.durationOn1 = durationOn1;
    }

    public void setDurationOff1(int durationOff1) {
        this.durationOff1 = durationOff1;
    }

    /**
     * Wraps around through all five constants, including NONE, so LONG is followed by NONE and
     * then OFF.
     */
    public HapticOption getNextOption() {
        int ordinal = ordinal();
        ordinal++;
        if (ordinal >= values().length) {
            ordinal = 0;
        }
        return values()[ordinal];
    }

    /**
     * Calculate the total time
     */
    public long getTotalDuration() {
        // Sums one cycle and multiplies by the repeat count in int before widening. ECHO gives 1 ×
        // (120 + 150 + 150 + 180) = 600, RAPID gives 5 × (50 + 100) = 750, and NONE or OFF give 0.
        return repeatCount * (durationOn1 + durationOff1 + durationOn2 + durationOff2);
    }

    /**
     * Matches the match string ignoring case, not the constant name, so "light" returns ECHO while
     * "ECHO" returns null.
     */
    public static HapticOption find(String value) {
        if (!TextUtils.isEmpty(value)) {
            for (int i = 0; i < values().length; i++) {
                if (value.equalsIgnoreCase(values()[i].getFslValue())) {
                    return values()[i];
                }
            }
        }

        return null;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
