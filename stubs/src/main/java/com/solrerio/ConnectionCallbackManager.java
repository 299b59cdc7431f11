// Stand-in for Google Play services' manager of a client's connection listeners: tells them of
// connection, suspension and failure while callbacks are enabled.
package com.solrerio;

import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionCallbackManager {
    /** The state of the client that the listeners belong to. */
    public interface ConnectionStatus {
        boolean isConnected();

        Bundle getConnectionHint();
    }

    private final ConnectionStatus status;
    private final List<GoogleApiClient.ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    private final List<GoogleApiClient.OnConnectionFailedListener> failedListeners = new ArrayList<>();
    private volatile boolean enabled;

    /**
     * The looper is ignored here. Google Play services builds a handler on it that tells a
     * callbacks object registered while the client is already connected about that connection;
     * this stub never does.
     */
    public ConnectionCallbackManager(Looper looper, ConnectionStatus status) {
        this.status = status;
    }

    public void enableCallbacks() {
        enabled = true;
    }

    public void disableCallbacks() {
        enabled = false;
    }

    public synchronized void registerConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks);
        if (!connectionCallbacks.contains(callbacks)) {
            connectionCallbacks.add(callbacks);
        }
    }

    public synchronized void registerConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
        Preconditions.checkNotNull(listener);
        if (!failedListeners.contains(listener)) {
            failedListeners.add(listener);
        }
    }

    public synchronized void unregisterConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    public void onConnectionSuccess(Bundle connectionHint) {
        for (GoogleApiClient.ConnectionCallbacks callbacks : snapshot(connectionCallbacks)) {
            if (!enabled || !status.isConnected()) {
                return;
            }
            callbacks.onConnected(connectionHint);
        }
    }

    public void onConnectionSuspended(int cause) {
        for (GoogleApiClient.ConnectionCallbacks callbacks : snapshot(connectionCallbacks)) {
            if (!enabled) {
                return;
            }
            callbacks.onConnectionSuspended(cause);
        }
    }

    public void onConnectionFailure(ConnectionResult result) {
        for (GoogleApiClient.OnConnectionFailedListener listener : snapshot(failedListeners)) {
            if (!enabled) {
                return;
            }
            listener.onConnectionFailed(result);
        }
    }

    private synchronized <T> List<T> snapshot(List<T> list) {
        return new ArrayList<>(list);
    }
}
