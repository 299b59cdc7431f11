package com.portfolio.platform.strategy;

import com.solrerio.BaseScanDeviceActivity;

/**
 * Pairs a tracker; it has no hands to calibrate, so pairing ends with the scan screen.
 */
public class TrackerDevicePairingStrategy extends FossilDevicePairingStrategy {

    public TrackerDevicePairingStrategy(BaseScanDeviceActivity activity) {
        super(activity);
    }

    @Override
    protected void onPairingCompleted() {
        // Closing the scan screen is the whole completion step, and no calibration screen follows.
        activity.finish();
    }
}
