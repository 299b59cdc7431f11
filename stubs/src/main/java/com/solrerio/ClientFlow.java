// Stand-in for Google Play services' per-API client callbacks: hands a client's connection
// events on to the connection state manager, naming the API.
package com.solrerio;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class ClientFlow implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private final ApiClientBase<?> api;
    private final int resolutionMode;
    private ConnectionStateManager manager;

    public ClientFlow(ApiClientBase<?> api, int resolutionMode) {
        this.api = api;
        this.resolutionMode = resolutionMode;
    }

    public void attach(ConnectionStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Preconditions.checkNotNull(manager, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        manager.onConnected(bundle);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Preconditions.checkNotNull(manager, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        manager.onConnectionSuspended(cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Preconditions.checkNotNull(manager, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        manager.handleConnectionResult(result, api, resolutionMode);
    }
}
