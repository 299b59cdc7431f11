package com.evlaria.ble.setting.qmotion;

public class QMotionEnum {
    /**
     * LED colours of the trackers; the ordinal is parcelled.
     */
    public enum LEDColor {
        /**
         * Parcelled by ordinal, so add new colours only at the end.
         */
        WHITE, RED, GREEN, BLUE, YELLOW, PURPLE, ORANGE
    }
}
