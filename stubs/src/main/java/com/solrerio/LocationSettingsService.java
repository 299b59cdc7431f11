// Stand-in for Google Play services' location client: answers location and settings calls from
// Android's LocationManager. High accuracy asks for GPS; other priorities for the network
// provider, or GPS when that is the only one on. Like the real service, which the app binds to, it
// reports the connection a moment after connect().
package com.solrerio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationSettingsService extends GmsClient {
    private static final int RESOLUTION_REQUIRED = 6;
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
    private static final long BIND_MILLIS = 300;

    private final LocationManager locationManager;
    private final Looper looper;
    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();
    private final Handler handler;
    private final Runnable bound = new Runnable() {
        @Override
        public void run() {
            LocationSettingsService.super.connect();
        }
    };

    LocationSettingsService(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        super(context, looper, connectionCallbacks);
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.looper = looper;
        this.handler = new Handler(looper);
    }

    @Override
    public void connect() {
        handler.postDelayed(bound, BIND_MILLIS);
    }

    /** Answers whether the enabled providers meet the requests, with the way to fix it if not. */
    public void checkLocationSettings(LocationSettingsRequest request, LocationServices.LocationSettingsRequestCallback callback, String tag) {
        boolean needGps = false;
        for (LocationRequest locationRequest : request.MY()) {
            needGps |= locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
        List<String> all = locationManager.getAllProviders();
        boolean gpsPresent = all.contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = all.contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsOn = gpsPresent && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkOn = networkPresent && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Status status;
        if (needGps ? gpsOn : gpsOn || networkOn) {
            status = Status.bcf;
        } else if (needGps ? gpsPresent : gpsPresent || networkPresent) {
            // The fix offered is Android's location source settings screen, not the in-app dialog
            // that Google Play services resolves with.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            PendingIntent resolution = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            status = new Status(1, RESOLUTION_REQUIRED, null, resolution);
        } else {
            status = new Status(SETTINGS_CHANGE_UNAVAILABLE);
        }
        // BLE is always reported absent and unusable, whereas Google Play services also reports
        // Bluetooth LE state.
        LocationSettingsStates states = new LocationSettingsStates(1, gpsOn, networkOn, false, gpsPresent, networkPresent, false);
        callback.setResult(new LocationSettingsResult(1, status, states));
    }

    /** The newest last known location of the enabled providers, or null. */
    public Location getLastLocation() {
        // This takes the newest fix by time from the enabled providers, e.g. GPS at 100 and
        // network at 200 gives the network fix; Google Play services gives its fused location.
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(listener);
        // One Android provider is used, and only priority, interval and smallest displacement are
        // read; the fastest interval, expiration and number of updates, which Google Play
        // services' fused provider honours, are ignored.
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!locationManager.getAllProviders().contains(provider) || !locationManager.isProviderEnabled(provider)) {
            List<String> enabled = locationManager.getProviders(true);
            enabled.remove(LocationManager.PASSIVE_PROVIDER);
            if (!enabled.isEmpty()) {
                provider = enabled.get(0);
            }
        }
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        synchronized (listeners) {
            listeners.put(listener, forwarder);
        }
        locationManager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), forwarder, looper);
    }

    public void removeLocationUpdates(LocationListener listener) {
        android.location.LocationListener forwarder;
        synchronized (listeners) {
            forwarder = listeners.remove(listener);
        }
        if (forwarder != null) {
            locationManager.removeUpdates(forwarder);
        }
    }

    @Override
    public void disconnect() {
        handler.removeCallbacks(bound);
        synchronized (listeners) {
            for (android.location.LocationListener forwarder : listeners.values()) {
                locationManager.removeUpdates(forwarder);
            }
            listeners.clear();
        }
        super.disconnect();
    }
}
