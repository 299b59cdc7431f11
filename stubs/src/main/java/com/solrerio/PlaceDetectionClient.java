// Stand-in for Google Play services' place detection client (Places.PLACE_DETECTION_API). The
// code makes no place detection call, so the client only connects.
package com.solrerio;

import android.content.Context;
import android.os.Looper;

public class PlaceDetectionClient extends GmsClient {
    public static final class ClientBuilder extends ApiClientBase.ClientBuilder<PlaceDetectionClient, PlacesOptions> {
        @Override
        public PlaceDetectionClient buildClient(Context context, Looper looper, ClientSettings clientSettings, PlacesOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return new PlaceDetectionClient(context, looper, connectionCallbacks);
        }
    }

    PlaceDetectionClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        super(context, looper, connectionCallbacks);
    }
}
