/*
 * Tracking apps settings screen that keeps its parent's behaviour and only sets its own status bar
 * colour on every resume.
 */
package com.portfolio.platform.activity.setting;

import com.skagen.connected.R;

public class SettingTrackingAppsActivity extends BaseSettingTrackingAppsActivity {

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_third_party_connect));
    }
}
