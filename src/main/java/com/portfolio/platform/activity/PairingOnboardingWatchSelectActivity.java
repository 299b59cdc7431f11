/*
 * Lets the user pick a hybrid or a touchscreen watch. Hybrid opens pairing onboarding in watch
 * mode, and touchscreen opens the wearable app screen. The My Devices flag from the intent is
 * passed along to both.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;

import com.solrerio.BaseActivity;
import com.skagen.connected.R;

public class PairingOnboardingWatchSelectActivity extends BaseActivity implements View.OnClickListener {
    private boolean isFromMyDevices;
    private PercentRelativeLayout touchscreenContainer;
    private PercentRelativeLayout hybridContainer;
    private ImageView backButton;

    public static void start(Activity context, boolean isFromMyDevices) {
        Intent intent = new Intent(context, PairingOnboardingWatchSelectActivity.class);
        intent.putExtra("keyisfrommydevicesactivity", isFromMyDevices);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pairing_onboarding_watch_select);
        bindViews();
        setListeners();
        initialize();
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        hybridContainer = (PercentRelativeLayout) findViewById(R.id.prl_hybrid_smartwatch_container);
        touchscreenContainer = (PercentRelativeLayout) findViewById(R.id.prl_touchscreen_container);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        hybridContainer.setOnClickListener(this);
        touchscreenContainer.setOnClickListener(this);
    }

    private void initialize() {
        // Defaults to false when the extra is absent.
        isFromMyDevices = getIntent().getBooleanExtra("keyisfrommydevicesactivity", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_pairing_onboarding_watch_select));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.prl_hybrid_smartwatch_container:
                // The third argument true puts the pairing screen in watch mode.
                PairingOnboardingActivity.start(this, isFromMyDevices, true);
                break;
            case R.id.prl_touchscreen_container:
                PairingOnboadringAndroidWearActivity.start(this, isFromMyDevices);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only for request code 911 with RESULT_OK; any other result leaves this screen
        // open.
        if (requestCode == 911 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
