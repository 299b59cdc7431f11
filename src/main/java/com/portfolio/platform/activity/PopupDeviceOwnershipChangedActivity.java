/*
 * Hosts a device ownership fragment and finishes with RESULT_OK once the fragment reports
 * completion through ProgressListener. The fragment receives this activity's intent extras as its
 * arguments.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.BaseActivity;
import com.solrerio.DeviceOwnershipFragments;
import com.solrerio.ProgressListener;
import com.skagen.connected.R;

public class PopupDeviceOwnershipChangedActivity extends BaseActivity implements ProgressListener {

    public static final String TAG = PopupDeviceOwnershipChangedActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goal);
        // Adding only on a fresh start avoids a second copy after recreation, when the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            Fragment fragment = DeviceOwnershipFragments.createFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onStepChanged(int response) {

    }

    @Override
    public void onFinish() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
