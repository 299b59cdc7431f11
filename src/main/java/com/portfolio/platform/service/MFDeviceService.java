/*
 * On creation it listens for connection-state broadcasts on the local bus, starts the ongoing
 * notification through WidgetsDataUtils and registers for time ticks, and it undoes both
 * registrations on destroy. When a broadcast reports GATT_OFF, saveLocation picks the newest
 * last-known fix among the enabled providers. It stores that fix as a DeviceLocation for the
 * serial and announces it within the app.
 */
package com.portfolio.platform.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.common.log.MFLogger;
import com.solrerio.DataManager;
import com.solrerio.TimeTickReceiver;
import com.solrerio.WidgetsDataUtils;
import com.solrerio.wearables.fsl.location.DeviceLocation;

/**
 * Shows the ongoing notification with the day's steps and sleep while the app runs, and
 * remembers where the phone was when a device's link went down, so that a lost device can be
 * looked for there: it stores the location and sends LOCATION_UPDATED with "SERIAL" and
 * "device_location".
 */
public class MFDeviceService extends Service {
    private static final String TAG = MFDeviceService.class.getSimpleName();
    public static final String LOCATION_UPDATED = "com.portfolio.platform.service.LOCATION_UPDATED";

    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a state extra defaults to GATT_OFF, so it still triggers a
            // location save.
            int state = intent.getIntExtra(ButtonService.EXTRA_CONNECTION_STATE, ConnectionStateChange.GATT_OFF.ordinal());
            if (state == ConnectionStateChange.GATT_OFF.ordinal()) {
                saveLocation(intent.getStringExtra(ButtonService.EXTRA_SERIAL));
            }
        }
    };

    /**
     * TIME_TICK reaches only receivers registered at run time; it resets the ongoing notification
     * that this service shows when the day changes.
     */
    private final TimeTickReceiver timeTickReceiver = new TimeTickReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        // The action is the package name followed by ButtonService's constant. Because the
        // receiver is on LocalBroadcastManager, it hears only broadcasts sent within this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_CONNECTION_STATE_CHANGE));
        WidgetsDataUtils.startForegroundNotification2(this, this);
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onDestroy() {
        // Each receiver registered in onCreate is unregistered here, before the superclass tears
        // the service down.
        unregisterReceiver(timeTickReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it. The intent is ignored, so work starts
        // again through onCreate.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void saveLocation(String serial) {
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                // The fix with the latest time wins; for example, a fix timed 1000 from one
                // provider and one timed 2000 from another give the second.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // Without permission the search stops here, and location keeps any fix found before
            // the exception.
            MFLogger.e(TAG, "saveLocation - no location permission");
        }
        if (location == null) {
            // With no fix from any provider, nothing is stored or broadcast.
            return;
        }
        // The stored time is when the link went down, not when the fix was taken.
        DeviceLocation deviceLocation = new DeviceLocation(serial, location.getLatitude(), location.getLongitude(), System.currentTimeMillis());
        DataManager.getInstance().getLocationProvider().saveDeviceLocation(deviceLocation);
        Intent intent = new Intent(LOCATION_UPDATED);
        // Setting the package limits the broadcast to this app's receivers.
        intent.setPackage(getPackageName());
        intent.putExtra("SERIAL", serial);
        intent.putExtra("device_location", deviceLocation);
        sendBroadcast(intent);
    }
}
