package com.evlaria.frameworks.common.enums;

/**
 * What a mapped button does, as grouped from the mapping's action code.
 */
public enum ButtonType {
    /**
     * CONTROL_MUSIC to GOAL_TRACKING must keep LinkMode's names, since DeviceUtils maps between
     * them by name.
     */
    NONE, CONTROL_MUSIC, TAKE_PHOTO, RING_PHONE, GOAL_TRACKING, MICRO_APP
}
