package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.remote.APIClient;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.service.UserInfoService;
import com.skagen.connected.R;
import com.solrerio.BaseActivity;
import com.solrerio.DataManager;

import java.util.List;

/**
 * Asks before removing the device whose serial comes as the "SERIAL" extra. Removing unlinks the
 * watch, here and on the server, and forgets it and its mappings; when it was the active device
 * another one (or none) becomes active. It closes with RESULT_OK when the device was removed.
 */
public class ConfirmRemoveDeviceActivity extends BaseActivity {
    private static final String TAG = ConfirmRemoveDeviceActivity.class.getSimpleName();
    /**
     * Read once in onCreate; every removal step keys on this serial.
     */
    private String serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_remove_device);
        serial = getIntent().getStringExtra("SERIAL");
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_remove_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDevice();
            }
        });
    }

    /**
     * A failed unlink on the button service is only logged. The server unlink, the local deletes
     * and RESULT_OK still follow.
     */
    private void removeDevice() {
        try {
            PortfolioApp.getButtonService().deviceUnlink(serial);
        } catch (Exception e) {
            MFLogger.e(TAG, "removeDevice - unlink failed, e=" + e);
        }
        // Passed a null callback: the server's answer is not awaited or checked here.
        APIClient.DeviceAPI.unlinkDevice(this, serial, null);
        DataManager.getInstance().getDeviceProvider().deleteMappingsByDeviceId(serial);
        DataManager.getInstance().getDeviceProvider().deleteDeviceById(serial);
        DeviceHelper.setDeviceConnected(serial, false);
        // A new active device is picked only when the removed one was active: the first remaining
        // serial, or "" when none is left.
        if (serial.equals(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            List<String> serials = DeviceHelper.getAllDeviceSerials();
            PortfolioApp.getInstance().setActiveDevice(serials.isEmpty() ? "" : serials.get(0), true);
            // The user info service starts only while a user is signed in.
            if (MFProfile.getInstance().getCurrentUser() != null) {
                UserInfoService.start(this);
            }
        }
        setResult(RESULT_OK);
        finish();
    }
}
