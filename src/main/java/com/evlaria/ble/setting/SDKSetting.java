package com.evlaria.ble.setting;

/**
 * Version of the watch SDK, reported to the server and in feedback mails as the software revision.
 */
public class SDKSetting {
    /**
     * Fixed in the code; getSDKVersion always returns this value.
     */
    private static final String SDK_VERSION = "1.0.0";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
