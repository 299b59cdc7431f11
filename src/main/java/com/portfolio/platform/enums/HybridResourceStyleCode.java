/*
 * Maps a style code string to watch silhouette drawable ids and a display name for the hybrid
 * smartwatch. NONE, coded "A000", is the only constant, so every lookup resolves to it.
 */
package com.portfolio.platform.enums;

import com.skagen.connected.R;

public enum HybridResourceStyleCode {
    /**
     * The large and half slots point at the same large drawable, and the normal slot uses the
     * medium one.
     */
    NONE("A000",R.drawable.skt_silhouette_watch_large,R.drawable.skt_silhouette_watch_medium,R.drawable.skt_silhouette_watch_small,R.drawable.skt_silhouette_watch_large,"Hybrid Smartwatch");




    private String value;
    private int resDeviceIdLarge,resDeviceIdNormal,resDeviceIdSmall,resDeviceIdHalf;
    private String deviceName;

    HybridResourceStyleCode(String value, int resDeviceIdLarge, int resDeviceIdNormal, int resDeviceIdSmall,int resDeviceIdHalf, String deviceName) {
        this.resDeviceIdLarge = resDeviceIdLarge;
        this.resDeviceIdNormal = resDeviceIdNormal;
        this.resDeviceIdSmall = resDeviceIdSmall;
        this.value = value;
        this.deviceName = deviceName;
        this.resDeviceIdHalf = resDeviceIdHalf;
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
     * Matches the code without regard to case and falls back to NONE, so null or unknown input
     * still yields a usable constant rather than null.
     */
    public static HybridResourceStyleCode fromType(String code) {
        for (HybridResourceStyleCode styleCode : HybridResourceStyleCode.values()) {
            if (styleCode.getValue().equalsIgnoreCase(code)) {
                return styleCode;
            }
        }
        return HybridResourceStyleCode.NONE;
    }
}
