package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * Holds the view, device id and gesture of one alarm list screen for the factories to provide.
 */
public class AlarmMainModule {
    private final AlarmMainContract.View view;
    private final String deviceId;
    private final Gesture gesture;

    /**
     * deviceId may be null, because its factory lets null through. view and gesture must not be
     * null, because their factories throw.
     */
    public AlarmMainModule(AlarmMainContract.View view, String deviceId, Gesture gesture) {
        this.view = view;
        this.deviceId = deviceId;
        this.gesture = gesture;
    }

    AlarmMainContract.View getView() {
        return view;
    }

    String getDeviceId() {
        return deviceId;
    }

    Gesture getGesture() {
        return gesture;
    }
}
