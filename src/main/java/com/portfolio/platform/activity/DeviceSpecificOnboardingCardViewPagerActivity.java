package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.solrerio.BaseOnboardingCardViewPagerActivity;

public class DeviceSpecificOnboardingCardViewPagerActivity extends BaseOnboardingCardViewPagerActivity {
    private View underline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.underline = findViewById(com.skagen.connected.R.id.id_underline);
        // hideUnderline is read only once, after super.onCreate; after that, showUnderline can
        // only turn the underline back on.
        if (this.hideUnderline) {
            this.underline.setVisibility(8);
        }
    }

    @Override
    protected void showUnderline() {
        // underline is set in onCreate, so calling this earlier throws.
        this.underline.setVisibility(0);
    }
}
