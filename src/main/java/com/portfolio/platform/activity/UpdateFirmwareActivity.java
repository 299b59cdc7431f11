package com.portfolio.platform.activity;

import com.solrerio.FirmwareUpdateActivity;

/**
 * The firmware update screen of this app, started by FirmwareUpdateActivity's start helpers.
 */
public class UpdateFirmwareActivity extends FirmwareUpdateActivity {
}
