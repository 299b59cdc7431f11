/*
 * Shows a proximity-based locate screen for one device, whose id arrives as an intent extra. start
 * puts the id under "EXTRA_DEVICE_ID", and onCreate reads it back. onCreate then reuses the
 * fragment already in the content container or creates and installs one. Last, it builds the
 * injection component from that id and fragment, which fills the presenter field. onResume sets
 * the status bar color.
 */
package com.portfolio.platform.activity.device.detail.locate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.BaseActivity;
import com.solrerio.DeviceIdProvider;
import com.solrerio.DeviceLocateModule;
import com.solrerio.DeviceLocatePresenter;
import com.solrerio.DeviceLocateProximityFragment;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import javax.inject.Inject;

public class DeviceLocateActivity extends BaseActivity {
    @Inject
    public DeviceLocatePresenter locatePresenter;

    /**
     * onCreate reads the id back under this same key; a null id is passed through as is.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, DeviceLocateActivity.class);
        starter.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);
        String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");

        // After the activity is recreated, the fragment manager restores the earlier fragment, so
        // checking first keeps a second copy from being added.
        DeviceLocateProximityFragment locateProximityFragment = (DeviceLocateProximityFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (locateProximityFragment == null) {
            locateProximityFragment = DeviceLocateProximityFragment.newInstance(deviceId);
            replaceFragment(locateProximityFragment, "DeviceLocateProximityFragment", R.id.content);
        }

        // Injection runs only once the fragment is settled, so the module is wired to the fragment
        // actually on screen, whether new or restored.
        PortfolioApp.getInstance().getAppComponent()
                .deviceLocateComponent(new DeviceIdProvider(deviceId), new DeviceLocateModule(locateProximityFragment))
                .inject(DeviceLocateActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the color is set again each time the screen returns to the
        // front.
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_device_locate));
    }
}
