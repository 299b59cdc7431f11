/*
 * Pairing onboarding screen that adjusts its text and images for a non-watch device. Before
 * scanning it checks that Bluetooth and the network are available. isWatch, isFromMyDevices and
 * tvTutorial come from the base class.
 */
package com.portfolio.platform.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.BluetoothUtils;
import com.solrerio.Localization;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

/**
 * Pairing onboarding for user pair to a new device
 */
public class PairingOnboardingActivity extends BasePairingOnboardingActivity {
    private static final String TAG = PairingOnboardingActivity.class.getSimpleName();

    @Override
    protected void initialize() {
        // Only the non-watch case changes views. The image and sub-description may be missing from
        // the layout, hence the null checks.
        if (!isWatch) {
            tvTutorial.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.pairing_onboard_detail_bracelet));
            ImageView ivPairing = (ImageView) findViewById(R.id.iv_device_pairing);
            if (ivPairing != null) {
                ivPairing.setImageResource(R.drawable.bg_scan_device_tracker);
            }
            TextView tvSubDes = (TextView) findViewById(R.id.tv_sub_description);
            if (tvSubDes != null) {
                tvSubDes.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startPairing(View view) {
        // Bluetooth is checked first, so when both Bluetooth and the network are off the user sees
        // the Bluetooth error.
        if (BluetoothUtils.isBluetoothEnable() == false) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
            return;
        }
        if (!isNetworkAvailable()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            return;
        }
        // The second argument is the negated flag, so it is true only when the flow did not start
        // from My Devices.
        ScanActivity.launchScanForResult(this, !isFromMyDevices, isWatch);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
