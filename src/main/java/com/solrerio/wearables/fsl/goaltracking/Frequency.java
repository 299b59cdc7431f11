package com.solrerio.wearables.fsl.goaltracking;

/**
 * How often a goal is counted; the value indexes the frequency unit lists of the goal screens.
 */
public enum Frequency {
    /**
     * Values are list indexes, so they must stay 0 and 1 in this order.
     */
    DAILY(0),
    WEEKLY(1);

    private final int value;

    Frequency(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * The frequency with this value; DAILY for any other value.
     */
    public static Frequency fromInt(int value) {
        for (Frequency frequency : values()) {
            if (frequency.value == value) {
                return frequency;
            }
        }
        // Any unknown value, such as 5, maps to DAILY, so callers never get null.
        return DAILY;
    }
}
