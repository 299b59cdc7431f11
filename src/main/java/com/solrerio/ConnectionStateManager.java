/*
 * Runs the connection as a state machine over a volatile currentState. It starts as
 * DisconnectedState and is replaced by ConnectingState, ConnectedState or a new DisconnectedState
 * through startConnecting, startConnected and setFailure. Each swap happens under the shared lock,
 * runs begin on the new state and signals stateChanged, which wakes blockingConnect. Client events
 * arrive through handleConnectionResult, onConnected and onConnectionSuspended and go to the
 * current state under the lock. States post deferred work as StateTask messages that run only if
 * their state is still current.
 */
package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class ConnectionStateManager implements ConnectionManager {
    private final Lock lock;
    final ApiClientImpl apiClient;
    private final Condition stateChanged;
    private final Context mContext;
    private final AvailabilityChecker availability;
    int retryCount;
    private final StateHandler stateHandler;
    final ConnectionManager.Callbacks callbacks;
    /**
     * Cleared only when the current state's disconnect returns true.
     */
    final Map<ApiClientBase.ClientKey<?>, ConnectionResult> failures = new HashMap();
    /**
     * Recorded by setFailure and returned by blockingConnect when the connection does not end
     * connected.
     */
    private ConnectionResult lastFailure = null;
    final Map<ApiClientBase.ClientKey<?>, ApiClientBase.Client> apiClients;
    final Map<ApiClientBase<?>, Integer> apiClientIds;
    final ApiClientBase.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
    final ClientSettings clientSettings;
    /**
     * Volatile so isConnected, isConnecting and connect can read it without the lock.
     */
    private volatile ConnectionState currentState;

    /**
     * A task is bound to the state that made it. If setFailure or a transition replaced that state
     * before the message ran, execute returns without acting, so stale work is dropped.
     */
    abstract static class StateTask {
        private final ConnectionState state;

        protected abstract void runStateAction();

        protected StateTask(ConnectionState state) {
            this.state = state;
        }

        public final void execute(ConnectionStateManager manager) {
            manager.lock.lock();
            try {
                if (manager.currentState != this.state) {
                    return;
                }
                runStateAction();
            } finally {
                manager.lock.unlock();
            }
        }
    }

    final class StateHandler extends Handler {
        StateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ((StateTask) msg.obj).execute(ConnectionStateManager.this);
                    return;
                case 2:
                    // Rethrows the posted exception on the looper thread rather than on the thread
                    // that posted it.
                    throw ((RuntimeException) msg.obj);
                default:
                    Log.w("GACStateManager", new StringBuilder(31).append("Unknown message id: ").append(msg.what).toString());
                    return;
            }
        }
    }

    public ConnectionStateManager(Context context, ApiClientImpl apiClient, Lock lock, Looper looper, AvailabilityChecker availability, Map<ApiClientBase.ClientKey<?>, ApiClientBase.Client> apiClients, ClientSettings clientSettings, Map<ApiClientBase<?>, Integer> apiClientIds, ApiClientBase.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder, ArrayList<ClientFlow> clientFlows, ConnectionManager.Callbacks callbacks) {
        this.mContext = context;
        this.lock = lock;
        this.availability = availability;
        this.apiClients = apiClients;
        this.clientSettings = clientSettings;
        this.apiClientIds = apiClientIds;
        this.clientBuilder = clientBuilder;
        this.apiClient = apiClient;
        this.callbacks = callbacks;
        for (ClientFlow clientFlow : clientFlows) {
            clientFlow.attach(this);
        }
        this.stateHandler = new StateHandler(looper);
        this.stateChanged = lock.newCondition();
        // The initial state is installed without begin, unlike later transitions.
        this.currentState = new DisconnectedState(this);
    }

    void startConnecting() {
        this.lock.lock();
        try {
            this.currentState = new ConnectingState(this, this.clientSettings, this.apiClientIds, this.availability, this.clientBuilder, this.lock, this.mContext);
            this.currentState.begin();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    void startConnected() {
        this.lock.lock();
        try {
            // Resuming on the client is ended first, which cancels its pending retry messages
            // before the connected state begins.
            this.apiClient.stopResuming();
            this.currentState = new ConnectedState(this);
            this.currentState.begin();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void requestReconnect() {
    }

    @Override
    public boolean isRegistered(ListenerRegistration listener) {
        return false;
    }

    @Override
    public void connect() {
        this.currentState.connect();
    }

    /**
     * The caller must hold the shared lock, as getConnectionResult does, because await releases it
     * while waiting. Example: a failing connect reaches setFailure, which signals. isConnecting is
     * then false and lastFailure is returned. An interrupt restores the thread's flag and returns
     * result 15 at once.
     */
    @Override
    public ConnectionResult blockingConnect() {
        connect();
        while (isConnecting()) {
            try {
                this.stateChanged.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        if (this.lastFailure != null) {
            return this.lastFailure;
        }
        return new ConnectionResult(13, null);
    }

    @Override
    public void disconnect() {
        // The state decides whether a disconnect happened; only then are per-client failures
        // forgotten.
        if (this.currentState.disconnect()) {
            this.failures.clear();
        }
    }

    void disconnectAll() {
        for (ApiClientBase.Client api : this.apiClients.values()) {
            api.disconnect();
        }
    }

    @Override
    public void onTransformsCompleted() {
        // The cast holds because isConnected has just checked that the state is a ConnectedState.
        if (isConnected()) {
            ((ConnectedState) this.currentState).completeTransforms();
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        String indent = String.valueOf(prefix).concat("  ");
        writer.append(prefix).append("mState=").println(this.currentState);
        for (ApiClientBase<?> api : this.apiClientIds.keySet()) {
            writer.append(prefix).append(api.getName()).println(":");
            // Clients are looked up by each API's client key, so every API in apiClientIds needs a
            // matching client entry.
            this.apiClients.get(api.getClientKey()).dump(indent, fd, writer, args);
        }
    }

    @Override
    public boolean isConnected() {
        return this.currentState instanceof ConnectedState;
    }

    @Override
    public boolean isConnecting() {
        return this.currentState instanceof ConnectingState;
    }

    @Override
    public <A extends ApiClientBase.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T api) {
        // Each call is prepared before the current state decides whether to run, queue or reject
        // it.
        api.prepare();
        return this.currentState.execute(api);
    }

    @Override
    public <A extends ApiClientBase.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T enqueue(T api) {
        api.prepare();
        return this.currentState.enqueue(api);
    }

    void postStateTask(StateTask stateTask) {
        // What code 1 makes the handler run the task through StateTask.execute on the looper
        // thread.
        Message message = this.stateHandler.obtainMessage(1, stateTask);
        this.stateHandler.sendMessage(message);
    }

    void postFailure(RuntimeException failure) {
        Message message = this.stateHandler.obtainMessage(2, failure);
        this.stateHandler.sendMessage(message);
    }

    /**
     * Records the failure and drops back to DisconnectedState, waking any blockingConnect waiter.
     */
    void setFailure(ConnectionResult connectionResult) {
        this.lock.lock();
        try {
            this.lastFailure = connectionResult;
            this.currentState = new DisconnectedState(this);
            this.currentState.begin();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public void handleConnectionResult(ConnectionResult connectionResult, ApiClientBase<?> apiClientBase, int priority) {
        this.lock.lock();
        try {
            this.currentState.handleConnectionResult(connectionResult, apiClientBase, priority);
        } finally {
            this.lock.unlock();
        }
    }

    public void onConnected(Bundle bundle) {
        this.lock.lock();
        try {
            this.currentState.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }

    public void onConnectionSuspended(int result) {
        this.lock.lock();
        try {
            this.currentState.onConnectionSuspended(result);
        } finally {
            this.lock.unlock();
        }
    }
}
