/*
 * Forty-three task kinds in one enum; the blank-line groups mean nothing to Java, since
 * declaration order alone fixes each ordinal.
 */
package com.evlaria.frameworks.common.enums;

public enum SyncTask {
    SCAN,
    CONNECT,
    ACTIVATE,
    PLAY_ANIMATION,

    SET_CONNECT_PARAM,
    SYNC,

    CHECK_FIRMWARE,

    SET_CONFIG_PARAM,
    GET_CONFIG_PARAM,
    SET_MODE,
    SET_MAPPING,
    CLEAR_MAPPING,
    GET_MODE,
    CLOSE,

    /**
     * DONE sits at ordinal 14, mid-list, so it is not the highest value.
     */
    DONE,

    UPDATE_FIRMWARE,
    START_UPDATE_FIRMWARE,

    HID_CONNECT,
    HID_DISCONNECT,
    BOND,
    REMOVE_BOND,
    UPDATE_FIRMWARE_LASTED,
    READ_RSSI,
    STOP_STREAMING,
    STOP_STREAMING_ALL,
    START_STREAMING_ALL,
    START_STREAMING,

    SET_GROUP_ID,
    SET_PASSCODE,
    ENABLE_CLOCK,
    DISABLE_CLOCK,
    PLAY_LIGHT,
    PLAY_VIBRATION,
    SET_MAPPING_ANIMATION,
    SET_GOAL_STEPS,
    SET_GOAL_POINT,
    GET_CURRENT_STEPS,
    SET_CURRENT_STEPS,
    PLAY_SYNC_ANIMATION,
    SET_ALARM,
    GET_ALARM,
    CLEAR_ALARM,
    READ_HW_LOG
    ;
}
