// Stand-in for Google Play services' connected state of a GoogleApiClient: runs calls on their
// clients at once.
package com.solrerio;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

final class ConnectedState implements ConnectionState {
    private final ConnectionStateManager manager;

    ConnectedState(ConnectionStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void begin() {
    }

    @Override
    public void connect() {
    }

    @Override
    public boolean disconnect() {
        manager.setFailure(null);
        return true;
    }

    @Override
    public <A extends ApiClientBase.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T enqueue(T api) {
        return execute(api);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A extends ApiClientBase.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T api) {
        manager.apiClient.pendingResults.track(api);
        ApiClientBase.Client client = manager.apiClients.get(api.getClientKey());
        if (client == null || !client.isConnected()) {
            api.setFailedResult(new Status(17));
        } else {
            api.run((A) client);
        }
        return api;
    }

    /** Every transform has run; nothing waits on them here. */
    void completeTransforms() {
    }

    @Override
    public void handleConnectionResult(ConnectionResult result, ApiClientBase<?> api, int priority) {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
        manager.setFailure(null);
        manager.callbacks.onConnectionSuspended(cause, false);
    }
}
