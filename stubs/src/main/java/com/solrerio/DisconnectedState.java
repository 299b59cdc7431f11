// Stand-in for Google Play services' disconnected state of a GoogleApiClient: calls wait in the
// client's queue until it connects.
package com.solrerio;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

final class DisconnectedState implements ConnectionState {
    private final ConnectionStateManager manager;

    DisconnectedState(ConnectionStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void begin() {
        manager.disconnectAll();
    }

    @Override
    public void connect() {
        manager.startConnecting();
    }

    @Override
    public boolean disconnect() {
        return true;
    }

    @Override
    public <A extends ApiClientBase.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T enqueue(T api) {
        manager.apiClient.workQueue.add(api);
        return api;
    }

    @Override
    public <A extends ApiClientBase.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T api) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public void handleConnectionResult(ConnectionResult result, ApiClientBase<?> api, int priority) {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
