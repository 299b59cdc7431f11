package com.evlaria.ble.shine.error;

import com.evlaria.ble.shine.ShineActionID;

/**
 * Why an action failed: where it failed (domain), the action, the request that failed in it
 * (event) and the operation's result code.
 */
public class ShineError {
    private final Domain domain;
    private final ShineActionID actionId;
    private final Event event;
    private final int code;

    /**
     * The only domain, so every error carries PHASE_ACTION_ERROR.
     */
    public enum Domain {
        PHASE_ACTION_ERROR
    }

    /**
     * The request that an error comes from; NONE when the action failed before its first request.
     */
    public enum Event {
        NONE,
        ACTIVATE,
        CLEAR_ALL_ALARMS,
        CLEAR_ALL_HAND_NOTIFICATIONS,
        DISPLAY_PAIR_ANIMATION,
        DISPLAY_SYNC_ANIMATION,
        FILE_ERASE_ACTIVITY,
        FILE_ERASE_HARDWARE_LOG,
        SEND_TEXT_NOTIFICATION,
        SET_CURRENT_STEPS,
        SET_EXTRA_ADVERTISING_DATA_STATE,
        SET_GOAL_IN_STEPS,
        SET_RELEASE_HANDS_CONTROL,
        SET_SECOND_TIMEZONE,
        SET_VIBE_STRENGTH,
        GET_MAPPED_EVENT_PACKETS,
        GET_HEARTBEAT_INTERVAL,
        SYNC_START,
        SYNC_INDEX,
        SYNC_DATA,
        SYNC_CHUNK,
        SYNC_ABORT
    }

    /**
     * No argument is checked. A null action or event prints as "null" in toString.
     */
    public ShineError(Domain domain, ShineActionID actionId, Event event, int code) {
        this.domain = domain;
        this.actionId = actionId;
        this.event = event;
        this.code = code;
    }

    @Override
    public String toString() {
        // Prints all four parts in order, for example "ShineError{PHASE_ACTION_ERROR, <action>,
        // SYNC_DATA, code=3}".
        return "ShineError{" + domain + ", " + actionId + ", " + event + ", code=" + code + '}';
    }
}
