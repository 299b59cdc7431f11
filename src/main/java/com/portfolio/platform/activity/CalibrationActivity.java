/*
 * Calibration screen whose logic all lives in BaseCalibrationActivity. The three overrides only
 * call super. Re-declaring them puts @Subscribe on this class's own methods, where Otto looks for
 * event handlers when the activity registers.
 */
package com.portfolio.platform.activity;

import com.solrerio.DeviceEvents;
import com.squareup.otto.Subscribe;

public class CalibrationActivity extends BaseCalibrationActivity {
    private static final String TAG = CalibrationActivity.class.getSimpleName();

    @Subscribe
    @Override
    public void onStartCalibrationComplete(DeviceEvents.StateEvent event) {
        super.onStartCalibrationComplete(event);
    }

    @Subscribe
    @Override
    public void onResetHandComplete(DeviceEvents.FlagEvent event) {
        super.onResetHandComplete(event);
    }

    @Subscribe
    @Override
    public void onDeviceConnectionStateChanged(DeviceEvents.StateSerialEvent event) {
        super.onDeviceConnectionStateChanged(event);
    }
}
