// Stand-in for Google Play services' connecting state of a GoogleApiClient: connects every client
// and, when all have answered, moves to connected or reports the first failure.
package com.solrerio;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.concurrent.locks.Lock;

final class ConnectingState implements ConnectionState {
    private final ConnectionStateManager manager;
    private final Bundle connectionHint = new Bundle();
    private int pending;
    private ConnectionResult failure;
    private int failurePriority = Integer.MAX_VALUE;

    /**
     * Only the manager is kept and the other arguments are ignored. In Play services the
     * connecting state uses them to check that Play services are available and to run the sign-in
     * client before the API clients connect.
     */
    ConnectingState(ConnectionStateManager manager, ClientSettings clientSettings, Map<ApiClientBase<?>, Integer> apiClientIds, AvailabilityChecker availability, ApiClientBase.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder, Lock lock, Context context) {
        this.manager = manager;
    }

    @Override
    public void begin() {
        manager.failures.clear();
        pending = manager.apiClients.size();
        if (pending == 0) {
            finish();
            return;
        }
        for (ApiClientBase.Client client : manager.apiClients.values()) {
            client.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (bundle != null) {
            connectionHint.putAll(bundle);
        }
        if (--pending == 0) {
            finish();
        }
    }

    @Override
    public void handleConnectionResult(ConnectionResult result, ApiClientBase<?> api, int priority) {
        manager.failures.put(api.getClientKey(), result);
        if (failure == null || priority < failurePriority) {
            failure = result;
            failurePriority = priority;
        }
        if (--pending == 0) {
            finish();
        }
    }

    private void finish() {
        if (failure == null) {
            manager.startConnected();
            manager.callbacks.onConnected(connectionHint.isEmpty() ? null : connectionHint);
        } else {
            manager.setFailure(failure);
            manager.callbacks.onConnectionFailed(failure);
        }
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
        manager.apiClient.workQueue.add(api);
        return api;
    }

    @Override
    public <A extends ApiClientBase.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T api) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ConnectionResult result = new ConnectionResult(8);
        manager.setFailure(result);
        manager.callbacks.onConnectionFailed(result);
    }
}
