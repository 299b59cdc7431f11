package com.evlaria.ble.shine;

/**
 * The watch actions; all but SYNC report their end through ShineProfile.ConfigurationCallback.
 */
public enum ShineActionID {
    SET_CONFIGURATION,
    SET_ALARM,
    CLEAR_ALL_ALARMS,
    START_STREAMING,
    STOP_STREAMING,
    SET_MAPPINGS,
    CLEAR_ALL_MAPPINGS,
    DISABLE_GOAL_TRACKING,
    REQUEST_HANDS_CONTROL,
    RELEASE_HANDS_CONTROL,
    GET_HAND_POSITIONS,
    MOVE_HANDS,
    SET_STOP_WATCH_SETTING,
    GET_BATTERY_LEVEL,
    PLAY_VIBRATION,
    PLAY_HANDS_NOTIFICATION,
    SET_VIBE_STRENGTH,
    SET_COUNTDOWN,
    SET_SECOND_TIMEZONE,
    SYNC
}
