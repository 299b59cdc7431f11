package com.evlaria.frameworks.buttonservice.enums;

/**
 * Device families, told apart by the serial's prefix. The ordinal is stored with contact groups and
 * app filters, so the order is fixed.
 */
public enum MFDeviceFamily {
    /**
     * value equals the ordinal for every constant. A new family goes at the end to keep both the
     * same.
     */
    UNKNOWN(0),
    DEVICE_FAMILY_SAM(1),
    DEVICE_FAMILY_SAM_SLIM(2),
    DEVICE_FAMILY_SAM_MINI(3),
    DEVICE_FAMILY_SE0(4),
    DEVICE_FAMILY_RMM(5),
    DEVICE_FAMILY_Q_MOTION(6);

    private final int value;

    MFDeviceFamily(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The analog watches with buttons and moving hands.
     */
    public static boolean isHybridSmartWatchFamily(MFDeviceFamily family) {
        return family == DEVICE_FAMILY_SAM || family == DEVICE_FAMILY_SAM_SLIM || family == DEVICE_FAMILY_SAM_MINI || family == DEVICE_FAMILY_SE0;
    }

    public static boolean isSlimOrMiniFamily(MFDeviceFamily family) {
        // This is always a subset of the hybrid smart watch families.
        return family == DEVICE_FAMILY_SAM_SLIM || family == DEVICE_FAMILY_SAM_MINI;
    }
}
