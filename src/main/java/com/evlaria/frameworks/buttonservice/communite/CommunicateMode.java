package com.evlaria.frameworks.buttonservice.communite;

/**
 * The exchanges the button service runs with a device. The ordinal travels as the phase of each
 * ButtonService response broadcast, so the order of the constants is fixed: add new ones at the end.
 */
public enum CommunicateMode {
    /**
     * IDLE is ordinal 0; moving it or inserting a constant above it shifts every phase value
     * receivers read.
     */
    IDLE,
    SCAN,
    LINK,
    SYNC,
    OTA,
    SET_LINK_MAPPING,
    CLEAN_LINK_MAPPINGS,
    DISABLE_GOAL_TRACKING,
    STREAMING,
    STOP_STREAMING,
    SET_ALARM,
    CLEAR_ALARMS,
    SET_LIST_ALARM,
    VERIFY_LIST_ALARM,
    GET_BATTERY_LEVEL,
    SEND_NOTIFICATION,
    PLAY_VIBRATION,
    SET_VIBRATION_STRENGTH,
    GET_VIBRATION_STRENGTH,
    SET_COUNTDOWN,
    GET_COUNTDOWN,
    SET_SECOND_TIMEZONE,
    GET_SECOND_TIMEZONE,
    SET_REALTIME_STEP_GOAL_STEP,
    STOP_WATCH_SETTING,
    MICRO_APP_BUZZ,
    MICRO_APP_MOVE_HAND,
    MICRO_APP_PLAY_ANIMATION,
    MICRO_APP_REQUEST_HAND_CONTROL,
    MICRO_APP_RELEASE_HAND_CONTROL,
    /**
     * UNLINK is last; new modes go after it so existing ordinals keep their values.
     */
    UNLINK
}
