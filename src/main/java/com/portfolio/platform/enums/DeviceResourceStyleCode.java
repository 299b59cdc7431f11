/*
 * Maps a style code string to silhouette drawable ids and a display name for the activity tracker.
 * NONE, coded "A000", is the only constant, so every lookup returns it.
 */
package com.portfolio.platform.enums;

import com.skagen.connected.R;

public enum DeviceResourceStyleCode {
    /**
     * The half-size slot reuses the large tracker drawable, and the normal slot uses the medium
     * one.
     */
    NONE("A000",R.drawable.ska_silhouette_tracker_large,R.drawable.ska_silhouette_tracker_medium,R.drawable.ska_silhouette_tracker_small,R.drawable.ska_silhouette_tracker_large,"Activity tracker");

    private int resDeviceIdLarge;
    private int resDeviceIdNormal;
    private int resDeviceIdSmall;
    private int resDeviceIdHalf;
    private String value;
    private String deviceName;


    DeviceResourceStyleCode(String value, int resDeviceIdLarge, int resDeviceIdNormal, int resDeviceIdSmall,int resDeviceIdHalf, String deviceName) {
        this.resDeviceIdLarge = resDeviceIdLarge;
        this.resDeviceIdNormal = resDeviceIdNormal;
        this.resDeviceIdSmall = resDeviceIdSmall;
        this.resDeviceIdHalf = resDeviceIdHalf;
        this.value = value;
        this.deviceName = deviceName;
    }

    public int getResDeviceIdHalf() {
        return resDeviceIdHalf;
    }

    public int getResDeviceIdLarge() {
        return resDeviceIdLarge;
    }

    public int getResDeviceIdNormal() {
        return resDeviceIdNormal;
    }

    public int getResDeviceIdSmall() {
        return resDeviceIdSmall;
    }

    public String getValue() {
        return value;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Compares each constant's code without regard to case and falls back to NONE; null or unknown
     * codes such as "B100" give NONE, and "a000" matches NONE directly.
     */
    public static DeviceResourceStyleCode fromType(String code) {
        for (DeviceResourceStyleCode deviceResourceStyleCode : DeviceResourceStyleCode.values()) {
            if (deviceResourceStyleCode.getValue().equalsIgnoreCase(code)) {
                return deviceResourceStyleCode;
            }
        }
        return DeviceResourceStyleCode.NONE;
    }
}
