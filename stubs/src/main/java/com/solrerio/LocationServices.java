// Stand-in for Google Play services' LocationServices: the location API, the fused location
// provider and the settings check. There is no fused provider: both hand on to Android's
// LocationManager through the API's client, LocationSettingsService.
package com.solrerio;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationServices {
    public static final ApiClientBase.ClientKey<LocationSettingsService> CLIENT_KEY = new ApiClientBase.ClientKey<>();
    public static final ApiClientBase<ApiClientBase.ApiOptions.NoOptions> API = new ApiClientBase<>("LocationServices.API", new ApiClientBase.ClientBuilder<LocationSettingsService, ApiClientBase.ApiOptions.NoOptions>() {
        @Override
        public LocationSettingsService buildClient(Context context, Looper looper, ClientSettings clientSettings, ApiClientBase.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            // The settings and failure listener are dropped, where Google Play services' location
            // client is given both, so this client reports failures to no listener.
            return new LocationSettingsService(context, looper, connectionCallbacks);
        }
    }, CLIENT_KEY);
    public static final FusedLocationProvider FusedLocationApi = new FusedLocationProvider();
    public static final LocationSettingsApi SettingsApi = new LocationSettingsApiImpl();

    private LocationServices() {
    }

    /** A settings check, whose failed result is made by createResult. */
    public abstract static class LocationSettingsRequestCallback extends ApiMethodImpl<LocationSettingsResult, LocationSettingsService> {
        public LocationSettingsRequestCallback(GoogleApiClient client) {
            super(API, client);
        }

        public abstract LocationSettingsResult createResult(Status status);

        @Override
        protected LocationSettingsResult createFailedResult(Status status) {
            return createResult(status);
        }
    }

    /** The fused location provider of a connected client. */
    public static final class FusedLocationProvider {
        private static LocationSettingsService service(GoogleApiClient client) {
            LocationSettingsService service = client.getClient(CLIENT_KEY);
            Preconditions.checkState(service.isConnected(), "GoogleApiClient is not connected yet.");
            return service;
        }

        public Location getLastLocation(GoogleApiClient client) {
            return service(client).getLastLocation();
        }

        /**
         * This returns nothing, while Google Play services' version gives a PendingResult<Status>;
         * removeLocationUpdates below differs the same way.
         */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            service(client).requestLocationUpdates(request, listener);
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            service(client).removeLocationUpdates(listener);
        }
    }
}
