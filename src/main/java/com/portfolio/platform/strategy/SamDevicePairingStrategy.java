/*
 * Only onPairingCompleted differs from the base strategy; every other pairing step is inherited.
 */
package com.portfolio.platform.strategy;

import com.portfolio.platform.activity.BaseCalibrationActivity;
import com.solrerio.BaseScanDeviceActivity;

/**
 * Pairs a three-button watch; once paired, its hands are calibrated.
 */
public class SamDevicePairingStrategy extends FossilDevicePairingStrategy {

    public SamDevicePairingStrategy(BaseScanDeviceActivity activity) {
        super(activity);
    }

    @Override
    protected void onPairingCompleted() {
        // Calibration opens for the serial that was just paired, and then the scan screen closes.
        BaseCalibrationActivity.start(activity, getDeviceSerial());
        activity.finish();
    }
}
