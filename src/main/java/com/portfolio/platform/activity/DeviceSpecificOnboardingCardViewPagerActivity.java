package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.solrerio.OnboardingCardActivity;

public class DeviceSpecificOnboardingCardViewPagerActivity extends OnboardingCardActivity {
    private View underline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.underline = findViewById(com.skagen.connected.R.id.id_underline);
        // deviceSpecific is read only once, after super.onCreate; after that, onPageReady can
        // only turn the underline back on.
        if (this.deviceSpecific) {
            this.underline.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageReady() {
        // underline is set in onCreate, so calling this earlier throws.
        this.underline.setVisibility(View.VISIBLE);
    }
}
