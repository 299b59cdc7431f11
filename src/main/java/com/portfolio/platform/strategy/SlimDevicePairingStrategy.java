package com.portfolio.platform.strategy;

import com.solrerio.BaseScanDeviceActivity;

/**
 * Pairs a slim or mini watch, as a three-button one: once paired, its hands are calibrated.
 */
public class SlimDevicePairingStrategy extends SamDevicePairingStrategy {

    /**
     * This adds nothing: completing a pairing works as in the three-button strategy.
     */
    public SlimDevicePairingStrategy(BaseScanDeviceActivity activity) {
        super(activity);
    }
}
