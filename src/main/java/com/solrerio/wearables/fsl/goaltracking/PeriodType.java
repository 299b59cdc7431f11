package com.solrerio.wearables.fsl.goaltracking;

/**
 * Unit of a goal's duration; UNKNOWN marks a goal that runs with no end.
 */
public enum PeriodType {
    /**
     * The number comes from the explicit value, not the ordinal, so reordering constants keeps it.
     */
    DAY(0),
    WEEK(1),
    MONTH(2),
    UNKNOWN(-1);

    private final int value;

    PeriodType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * The type with this value; UNKNOWN for any other value.
     */
    public static PeriodType fromInt(int value) {
        // Also matches -1 to UNKNOWN.
        for (PeriodType periodType : values()) {
            if (periodType.value == value) {
                return periodType;
            }
        }
        return UNKNOWN;
    }
}
