/*
 * Supplies calibration drawables keyed by a style code: an hour image, a minute image and a watch
 * silhouette for the completed state. NONE, coded "A000", is the only constant.
 */
package com.portfolio.platform.enums;

import com.skagen.connected.R;

public enum SlimCalibrationResourceStyleCode {
    NONE("A000", R.drawable.generic_calibration_hour, R.drawable.generic_calibration_minute, R.drawable.skt_silhouette_watch_large, "Hybrid Smartwatch");


    /**
     * java.lang.String here is the same type as the plain String used for deviceName.
     */
    private java.lang.String value;
    private int resDeviceIdHour,resDeviceIdMinute,resDeviceIdCompleted;
    private String deviceName;

    SlimCalibrationResourceStyleCode(java.lang.String value, int resDeviceIdHour, int resDeviceIdMinute, int resDeviceIdCompleted, java.lang.String deviceName) {
        this.value = value;
        this.resDeviceIdHour = resDeviceIdHour;
        this.resDeviceIdMinute = resDeviceIdMinute;
        this.resDeviceIdCompleted = resDeviceIdCompleted;
        this.deviceName = deviceName;
    }

    public java.lang.String getValue() {
        return value;
    }

    public int getResDeviceIdHour() {
        return resDeviceIdHour;
    }

    public int getResDeviceIdMinute() {
        return resDeviceIdMinute;
    }

    public int getResDeviceIdCompleted() {
        return resDeviceIdCompleted;
    }

    public java.lang.String getDeviceName() {
        return deviceName;
    }

    /**
     * Matches the code without regard to case and falls back to NONE, so null or unmatched codes
     * never yield null.
     */
    public static SlimCalibrationResourceStyleCode fromType(java.lang.String code) {
        for (SlimCalibrationResourceStyleCode styleCode : SlimCalibrationResourceStyleCode.values()) {
            if (styleCode.getValue().equalsIgnoreCase(code)) {
                return styleCode;
            }
        }
        return SlimCalibrationResourceStyleCode.NONE;
    }
}
