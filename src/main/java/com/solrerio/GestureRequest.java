/*
 * Immutable holder for the values of one request: a weather view, a device id, a gesture and an
 * extra info string, all fixed at construction.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

public class GestureRequest {

    private final WeatherContract.View presenter;
    private final String deviceId;
    private final Gesture mGesture;
    private final String mExtraInfo;

    public GestureRequest(WeatherContract.View presenter, String deviceId,
            Gesture gesture, String extraInfo) {
        mExtraInfo = extraInfo;
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.mGesture = gesture;
    }


    /**
     * These accessors are package-private, so only classes in this package, such as the provider
     * factories, can read the values.
     */
    WeatherContract.View getPresenter() {
        return presenter;
    }

    String getDeviceId() {
        return deviceId;
    }

    Gesture getGesture() {
        return mGesture;
    }
}
