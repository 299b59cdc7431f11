package com.evlaria.ble.setting.flashlink;

/**
 * One button mapping as the watch stores it: the gesture code, the action code it triggers and the
 * action's extra setting.
 */
public class EventMapping {
    /**
     * Codes are kept as the watch uses them. All fields are final, and nothing here checks their
     * range.
     */
    private final int gesture;
    private final int action;
    private final String extraInfo;

    public EventMapping(int gesture, int action, String extraInfo) {
        this.gesture = gesture;
        this.action = action;
        this.extraInfo = extraInfo;
    }

    public int getGesture() {
        return gesture;
    }

    public int getAction() {
        return action;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
