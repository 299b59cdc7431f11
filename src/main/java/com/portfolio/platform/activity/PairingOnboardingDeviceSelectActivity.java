/*
 * Lets the user pick bracelet or watch pairing. The My Devices flag from the intent decides
 * whether the back button or the skip button is shown, and what that button does. Choosing a watch
 * goes straight to pairing when the brand supports the newer flow, and to the watch type picker
 * otherwise. The system back key is ignored.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solrerio.BaseActivity;
import com.solrerio.DieselUiHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

public class PairingOnboardingDeviceSelectActivity extends BaseActivity implements View.OnClickListener {
    private boolean isFromMyDevices;
    private FrameLayout braceletContainer;
    private FrameLayout watchContainer;
    private ImageView backButton;
    private Button skipButton;

    public static void start(Activity context, boolean isFromMyDevices) {
        Intent intent = new Intent(context, PairingOnboardingDeviceSelectActivity.class);
        intent.putExtra("keyisfrommydevicesactivity", isFromMyDevices);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pairing_onboarding_device_select);
        bindViews();
        setListeners();
        initialize();
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        skipButton = (Button) findViewById(R.id.bt_skip);
        braceletContainer = (FrameLayout) findViewById(R.id.fl_bracelet_container);
        watchContainer = (FrameLayout) findViewById(R.id.fl_watch_container);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        braceletContainer.setOnClickListener(this);
        watchContainer.setOnClickListener(this);
    }

    private void initialize() {
        // Defaults to false, which shows skip and hides back; only one of the two buttons is
        // visible at a time.
        isFromMyDevices = getIntent().getBooleanExtra("keyisfrommydevicesactivity", false);
        if (!isFromMyDevices) {
            backButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.DIESEL) {
            DieselUiHelper.setStatusBarForDeviceSelect(this);
        } else {
            setStatusBarColor(getResources().getColor(R.color.status_color_activity_pairing_onboarding_device_select));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.bt_skip:
                // Back and skip share this branch. Skip, shown when not from My Devices, opens
                // units setup, and the ternary here always yields true because isFromMyDevices is
                // false in this branch. Back, shown when from My Devices, just finishes.
                if (!isFromMyDevices) {
                    SetupUnitsActivity.start(this, isFromMyDevices ? false : true);
                } else {
                    finish();
                }
                break;
            case R.id.fl_bracelet_container:
                // The third argument false marks the device as not a watch for the pairing screen.
                PairingOnboardingActivity.start(this, isFromMyDevices, false);
                break;
            case R.id.fl_watch_container:
                // The brand support check decides whether the watch type picker is skipped.
                if (FossilBrand.isSupport(FossilBrand.getSupportNewPairingFlow2())) {
                    PairingOnboardingActivity.start(this, isFromMyDevices, true);
                } else {
                    PairingOnboardingWatchSelectActivity.start(this, isFromMyDevices);
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no super call the system back key does nothing. The user leaves through the visible
     * back or skip button, or by picking a device.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
