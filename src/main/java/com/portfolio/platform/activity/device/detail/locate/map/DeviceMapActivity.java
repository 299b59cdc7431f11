/*
 * Shows a map view of where one device is, using the device id from the launching intent. onCreate
 * reuses or installs the map fragment in the content container. It then builds the injection
 * component from the id and that fragment, which fills the presenter field. onResume picks the
 * status bar color by the app's brand.
 */
package com.portfolio.platform.activity.device.detail.locate.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.DeviceIdProvider;
import com.solrerio.DeviceLocateMapFragment;
import com.solrerio.DeviceMapModule;
import com.solrerio.HybridMapPresenter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import javax.inject.Inject;

public class DeviceMapActivity extends BaseActivity {
    @Inject
    public HybridMapPresenter mapPresenter;

    /**
     * The extra key must match the one read in onCreate; a missing extra yields a null id there.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, DeviceMapActivity.class);
        starter.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");

        // Reusing the restored fragment after recreation avoids placing a duplicate map fragment
        // in the container.
        DeviceLocateMapFragment mapFragment = (DeviceLocateMapFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (mapFragment == null) {
            mapFragment = DeviceLocateMapFragment.newInstance(deviceId);
            replaceFragment(mapFragment, "DeviceLocateMapFragment", R.id.content);
        }

        // The module gets the same fragment instance that is shown, so the injected presenter and
        // the visible view belong together.
        PortfolioApp.getInstance().getAppComponent()
                .deviceMapComponent(new DeviceIdProvider(deviceId), new DeviceMapModule(mapFragment))
                .inject(DeviceMapActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The EA brand gets a black status bar, and every other brand gets the map screen's own
        // color. The color is resolved against the application context, not this activity.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
            setStatusBarColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.black));
        } else {
            setStatusBarColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.status_color_activity_device_map));
        }
    }
}
