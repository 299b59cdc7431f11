package com.evlaria.ble.setting.sam;

public class SAMEnum {
    /**
     * Vibration patterns of the watch; the ordinal is the code sent with a hands notification.
     */
    public enum VibeEnum {
        /**
         * The ordinal is the code sent, so reordering or inserting a constant changes what the
         * watch receives.
         */
        CALL, TEXT, EMAIL, OTHERS
    }
}
