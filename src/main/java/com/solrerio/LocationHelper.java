/*
 * Checks whether the device can provide a location, and asks Google Play services to bring the
 * location settings up to what a location request needs. isLocationEnable works only from
 * LocationManager's best enabled provider. requestLocationSettings connects a GoogleApiClient,
 * builds a LocationSettingsRequest from one LocationRequest and handles the settings result
 * asynchronously. When the status allows it, it starts the system resolution dialog on the
 * activity.
 */
package com.solrerio;

import android.text.TextUtils;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationHelper {
    private static final String TAG;
    public static boolean locationPromptShown;

    static {
        TAG = LocationHelper.class.getSimpleName();
        locationPromptShown = false;
    }

    public static boolean isLocationEnable(Context context) {
        boolean locationEnable = false;
        // A null LocationManager leaves the result false.
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        if (locationManager != null) {
            // An empty Criteria with enabledOnly set to true asks for the best provider that is
            // currently enabled.
            String provider = locationManager.getBestProvider(new Criteria(), true);
            // No usable provider: none at all, only passive, or Huawei's local database provider
            if (TextUtils.isEmpty(provider) || "passive".equals(provider) || ("huawei".equalsIgnoreCase(Build.MANUFACTURER) && "local_database".equalsIgnoreCase(provider))) {
                locationEnable = true;
            }
            // The flag set above means no usable provider, so it is inverted here: a provider such
            // as gps gives true, while passive or none gives false.
            if (!locationEnable) {
                locationEnable = true;
            } else {
                locationEnable = false;
            }
        }
        return locationEnable;
    }

    public static void requestLocationSettings(Activity activity) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity).addApiWithoutOptions(LocationServices.API).build();
        // connect() returns at once; the settings result arrives later through the callback set
        // below.
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.jS(100);
        locationRequest.T(10000L);
        locationRequest.U(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.bc(true);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultListener() {
            public void onResult(Result result) {
                handleResult((LocationSettingsResult) result);
            }

            public void handleResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                // Status codes are told apart only by number; the log line in each case gives its
                // meaning.
                switch (status.getStatusCode()) {
                    case 0:
                        Log.i(LocationHelper.TAG, "All location settings are satisfied.");
                        return;
                    case 6:
                        Log.i(LocationHelper.TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // Shows the system dialog; the user's choice comes back to the
                            // activity's onActivityResult with request code 123.
                            status.startResolutionForResult(activity, 123);
                            return;
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(LocationHelper.TAG, "PendingIntent unable to execute request.");
                            return;
                        }
                    case 8502:
                        Log.i(LocationHelper.TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        return;
                    // Any other status code is ignored.
                    default:
                        return;
                }
            }
        });
    }
}
