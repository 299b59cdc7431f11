package com.portfolio.platform.activity;

import com.solrerio.DeviceEvents;
import com.solrerio.EventSubscriber;

public class CalibrationActivity extends BaseCalibrationActivity {
    private static final String TAG = CalibrationActivity.class.getSimpleName();

    @EventSubscriber
    @Override
    public void onStartCalibrationComplete(DeviceEvents.StateEvent event) {
        super.onStartCalibrationComplete(event);
    }

    @EventSubscriber
    @Override
    public void onResetHandComplete(DeviceEvents.FlagEvent event) {
        super.onResetHandComplete(event);
    }

    @EventSubscriber
    @Override
    public void onDeviceConnectionStateChanged(DeviceEvents.StateSerialEvent event) {
        super.onDeviceConnectionStateChanged(event);
    }
}
