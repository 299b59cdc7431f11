package com.evlaria.frameworks.buttonservice.utils;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

/**
 * Kinds of device as told by the serial number.
 */
public class FossilDeviceSerialPatternUtil {

    public static boolean isHybridSmartWatchDevice(String serial) {
        return MFDeviceFamily.isHybridSmartWatchFamily(DeviceIdentityUtils.getDeviceFamily(serial));
    }

    public static boolean isSamSlimOrMiniDevice(String serial) {
        return MFDeviceFamily.isSlimOrMiniFamily(DeviceIdentityUtils.getDeviceFamily(serial));
    }

    public static boolean isTrackerDevice(String serial) {
        MFDeviceFamily family = DeviceIdentityUtils.getDeviceFamily(serial);
        // The single-button families: RMM and Q Motion.
        return family == MFDeviceFamily.DEVICE_FAMILY_RMM || family == MFDeviceFamily.DEVICE_FAMILY_Q_MOTION;
    }

    /**
     * Devices with a vibration motor: the watches and the RMM tracker.
     */
    public static boolean isVibeSupportDevice(String serial) {
        // Q Motion is a tracker but is left out, so it counts as having no vibration.
        return isHybridSmartWatchDevice(serial) || DeviceIdentityUtils.getDeviceFamily(serial) == MFDeviceFamily.DEVICE_FAMILY_RMM;
    }
}
