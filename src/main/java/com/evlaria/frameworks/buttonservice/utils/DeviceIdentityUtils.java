package com.evlaria.frameworks.buttonservice.utils;

import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

/**
 * Tells a device's family from the first two characters of its serial number.
 */
public class DeviceIdentityUtils {
    /**
     * The second column must be an exact MFDeviceFamily constant name: valueOf throws
     * IllegalArgumentException for any other string.
     */
    private static final String[][] FAMILY_PREFIXES = {
            {"HW", "DEVICE_FAMILY_SAM"},
            {"HL", "DEVICE_FAMILY_SAM_SLIM"},
            {"HM", "DEVICE_FAMILY_SAM_MINI"},
            {"HE", "DEVICE_FAMILY_SE0"},
            {"TR", "DEVICE_FAMILY_RMM"},
            {"TQ", "DEVICE_FAMILY_Q_MOTION"}};

    public static MFDeviceFamily getDeviceFamily(String serial) {
        // Null, empty and one-character serials are UNKNOWN.
        if (!TextUtils.isEmpty(serial) && serial.length() >= 2) {
            // Upper-cased first, so a serial starting with "hw" counts as the same family as one
            // starting with "HW".
            String prefix = serial.substring(0, 2).toUpperCase();
            for (String[] familyPrefix : FAMILY_PREFIXES) {
                if (familyPrefix[0].equals(prefix)) {
                    return MFDeviceFamily.valueOf(familyPrefix[1]);
                }
            }
        }
        return MFDeviceFamily.UNKNOWN;
    }

    /**
     * Whether the serial belongs to one of the device families this app knows.
     */
    public static boolean isEvlariaDevice(String serial) {
        return getDeviceFamily(serial) != MFDeviceFamily.UNKNOWN;
    }

    public static boolean isQMotion(String serial) {
        return getDeviceFamily(serial) == MFDeviceFamily.DEVICE_FAMILY_Q_MOTION;
    }
}
