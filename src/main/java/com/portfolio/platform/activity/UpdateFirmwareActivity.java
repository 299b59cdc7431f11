package com.portfolio.platform.activity;

import com.solrerio.DeviceEvents;
import com.solrerio.FirmwareUpdateActivity;
import com.squareup.otto.Subscribe;

/**
 * The firmware update screen of this app, started by FirmwareUpdateActivity's start helpers.
 * The bus looks for @Subscribe methods only in the registered object's own class, so the
 * screen declares the update's events again.
 */
public class UpdateFirmwareActivity extends FirmwareUpdateActivity {
    @Override
    @Subscribe
    public void onOtaFailed(DeviceEvents.ConnectionEvent event) {
        super.onOtaFailed(event);
    }

    @Override
    @Subscribe
    public void onOtaProgress(DeviceEvents.OtaCompleteEvent event) {
        super.onOtaProgress(event);
    }

    @Override
    @Subscribe
    public void onOtaDone(DeviceEvents.SerialOnlyEvent event) {
        super.onOtaDone(event);
    }
}
