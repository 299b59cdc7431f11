/*
 * Activity base that runs the initViews hook once, right after the parent's onCreate, and sets the
 * status bar colour from a colour resource each time the activity resumes.
 */
package com.solrerio;

import android.os.Bundle;

public class BaseThemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Empty hook for subclasses; it runs after super.onCreate, so the base activity setup is
     * already done.
     */
    protected void initViews() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(com.skagen.connected.R.color.status_color_activity_countdown_celebration));
    }
}
