/*
 * Connects a set of API clients as one client. connect() or setClientId picks a sign-in mode (1
 * required, 2 optional, 3 none), and setSignInMode builds the connection manager for that mode
 * once. connectInternal then turns on listener callbacks and starts that manager. API calls go
 * through execute and enqueue, and calls enqueued before any manager exists wait in workQueue
 * until onConnected runs them. The manager reports back through onConnected, onConnectionSuspended
 * and onConnectionFailed, which pass events to listeners via callbackManager. After some
 * suspensions a resuming mode retries connecting, driven by delayed handler messages and an update
 * receiver.
 */
package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

public final class ApiClientImpl extends GoogleApiClient implements ConnectionManager.Callbacks {
    private final Context mContext;
    private final Lock lock;
    private final Looper looper;
    private final ApiAvailability availability;
    private final ConnectionCallbackManager callbackManager;
    private final MessageHandler handler;
    private final int autoManageId;

    private ConnectionManager connectionManager = null;
    /**
     * Filled by enqueue while no manager exists, and briefly by execute while resuming.
     * onConnected drains it and disconnect clears it.
     */
    final Queue<ApiMethodImpl<?, ?>> workQueue = new LinkedList();
    /**
     * Volatile because isResuming is read without the lock, for example from onConnectionFailed.
     */
    private volatile boolean resuming;
    /**
     * Delay before message 1 (connectIfResumed), which ends resuming and connects: 120000 ms is
     * two minutes.
     */
    private long resumeTimeoutMs = 120000;
    /**
     * Delay before message 2 (resume), which retries the connection while resuming is still set.
     */
    private long retryDelayMs = 5000;
    /**
     * Registered by startResuming at most once per resume cycle; stopResuming unregisters it and
     * nulls it.
     */
    UpdateReceiver networkRegistration;
    Set<Scope> scopes = new HashSet();
    private final PendingAuthState pendingAuth = new PendingAuthState();
    /**
     * Null until a mode is chosen; after that setSignInMode rejects any different value.
     */
    private Integer signInMode = null;
    final ApiClientBase.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
    final Map<ApiClientBase.ClientKey<?>, ApiClientBase.Client> apiClients;
    final Map<ApiClientBase<?>, Integer> apiClientIds;
    final PendingResultTracker pendingResults;
    final ClientSettings clientSettings;
    /**
     * Created lazily by attachSession; null and empty both count as having no pending transforms.
     */
    Set<PendingTransform> pendingTransforms = null;
    private final ArrayList<ClientFlow> clientFlows;

    /**
     * Runs the delayed messages posted by startResuming on the client's looper; the what codes
     * must match those used in startResuming and stopResuming.
     */
    final class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ApiClientImpl.this.connectIfResumed();
                    break;
                case 2:
                    ApiClientImpl.this.resume();
                    break;
                default:
                    Log.w("GoogleApiClientImpl", new StringBuilder(31).append("Unknown message id: ").append(msg.what).toString());
                    break;
            }
        }
    }

    /**
     * Holds the client through a WeakReference, so a registered receiver does not keep it
     * reachable; once the client is collected, updates are ignored.
     */
    static class ResumeCallback extends UpdateReceiver.Callback {
        private WeakReference<ApiClientImpl> clientRef;

        ResumeCallback(ApiClientImpl client) {
            this.clientRef = new WeakReference(client);
        }

        @Override
        public void onUpdated() {
            ApiClientImpl client = this.clientRef.get();
            if (client != null) {
                client.resume();
            }
        }
    }

    /**
     * Lets callbackManager ask for the live connected state; it never supplies a connection hint.
     */
    private final ConnectionCallbackManager.ConnectionStatus clientCallbacks = new ConnectionStatusProvider();

    class ConnectionStatusProvider implements ConnectionCallbackManager.ConnectionStatus {
        ConnectionStatusProvider() {
        }

        @Override
        public boolean isConnected() {
            return ApiClientImpl.this.isConnected();
        }

        @Override
        public Bundle getConnectionHint() {
            return null;
        }
    }

    public ApiClientImpl(Context context, Lock lock, Looper looper, ClientSettings clientSettings, ApiAvailability availability, ApiClientBase.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder, Map<ApiClientBase<?>, Integer> apiClientIds, List<ConnectionCallbacks> connectedListeners, List<OnConnectionFailedListener> connectionFailedListeners, Map<ApiClientBase.ClientKey<?>, ApiClientBase.Client> apiClients, int autoManageId, int signInMode, ArrayList<ClientFlow> clientFlows) {
        this.mContext = context;
        this.lock = lock;
        this.callbackManager = new ConnectionCallbackManager(looper, this.clientCallbacks);
        this.looper = looper;
        this.handler = new MessageHandler(looper);
        this.availability = availability;
        this.autoManageId = autoManageId;
        // Only an auto-managed client gets its mode fixed here; otherwise signInMode stays null
        // for connect() to choose.
        if (this.autoManageId >= 0) {
            this.signInMode = Integer.valueOf(signInMode);
        }
        this.apiClientIds = apiClientIds;
        this.apiClients = apiClients;
        this.clientFlows = clientFlows;
        this.pendingResults = new PendingResultTracker(this.apiClients);
        for (ConnectionCallbacks connectedListener : connectedListeners) {
            this.callbackManager.registerConnectionCallbacks(connectedListener);
        }
        for (OnConnectionFailedListener failedListener : connectionFailedListeners) {
            this.callbackManager.registerConnectionFailedListener(failedListener);
        }
        this.clientSettings = clientSettings;
        this.clientBuilder = clientBuilder;
    }

    @Override
    public void connect() {
        boolean z = true;
        this.lock.lock();
        try {
            // An auto-managed client must already have a mode. Otherwise a missing mode is derived
            // without prioritizing sign-in, so it is 1 or 3. A mode already set to 2 is refused
            // here and must come through setClientId(2).
            if (this.autoManageId >= 0) {
                if (this.signInMode == null) {
                    z = false;
                }
                Preconditions.checkState(z, "Sign-in mode should have been set explicitly by auto-manage.");
            } else if (this.signInMode == null) {
                this.signInMode = Integer.valueOf(determineSignInMode(this.apiClients.values(), false));
            } else if (this.signInMode.intValue() == 2) {
                throw new IllegalStateException("Cannot call connect() when SignInMode is set to SIGN_IN_MODE_OPTIONAL. Call connect(SIGN_IN_MODE_OPTIONAL) instead.");
            }
            setClientId(this.signInMode.intValue());
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Callbacks are enabled before connecting so events raised by the connect reach listeners.
     * connectionManager must already exist, which setSignInMode ensures on the setClientId path.
     */
    private void connectInternal() {
        this.callbackManager.enableCallbacks();
        this.connectionManager.connect();
    }

    // Returns 1 (required), 2 (optional) or 3 (none) as the sign-in mode.
    public static int determineSignInMode(Iterable<ApiClientBase.Client> allClients, boolean prioritizeSignIn) {
        boolean hasGoogleSignInApi = false;
        boolean hasOtherApi = false;
        for (ApiClientBase.Client client : allClients) {
            if (client.requiresSignIn()) {
                hasOtherApi = true;
            }
            if (client.providesSignIn()) {
                hasGoogleSignInApi = true;
            }
        }
        // Example: one client that requires sign-in and one that provides it give 1 when
        // prioritizeSignIn is false and 2 when it is true. A set where no client requires sign-in
        // gives 3, even if one provides it.
        if (!hasOtherApi) {
            return 3;
        }
        if (hasGoogleSignInApi && prioritizeSignIn) {
            return 2;
        }
        return 1;
    }

    @Override
    public void disconnect() {
        this.lock.lock();
        try {
            // Pending results are released and the manager disconnected before queued work is
            // dropped, all under the lock, so no queued call slips through to a live connection.
            this.pendingResults.release();
            if (this.connectionManager != null) {
                this.connectionManager.disconnect();
            }
            this.pendingAuth.release();
            for (ApiMethodImpl<?, ?> api : this.workQueue) {
                api.setResultListener((PendingResultTracker.ResultListener) null);
                api.cancel();
            }
            this.workQueue.clear();
            // A client that never built a manager returns here after clearing the queue. Resume
            // state and callbacks are left alone, and the finally block still unlocks.
            if (this.connectionManager == null) {
                return;
            }
            stopResuming();
            this.callbackManager.disableCallbacks();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * connect() reuses the sign-in mode kept from before, so the same manager is started again.
     */
    public void reconnect() {
        disconnect();
        connect();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("mContext=").println(this.mContext);
        // Uses print, so the work queue size follows on the same output line.
        writer.append(prefix).append("mResuming=").print(this.resuming);
        writer.append(" mWorkQueue.size()=").print(this.workQueue.size());
        this.pendingResults.dump(writer);
        if (this.connectionManager != null) {
            this.connectionManager.dump(prefix, fd, writer, args);
        }
    }

    @Override
    public Context getContext() {
        return this.mContext;
    }

    @Override
    public Looper getLooper() {
        return this.looper;
    }

    public int getSessionId() {
        // Identity hash codes are not guaranteed unique, so two live clients could share a value.
        return System.identityHashCode(this);
    }

    @Override
    public void setClientId(int signInMode) {
        boolean z = true;
        this.lock.lock();
        // The mode is checked inside the try, so a rejected value such as 0 still releases the
        // lock through the finally block.
        if (!(signInMode == 3 || signInMode == 1 || signInMode == 2)) {
            z = false;
        }
        try {
            Preconditions.checkArgument(z, new StringBuilder(33).append("Illegal sign-in mode: ").append(signInMode).toString());
            setSignInMode(signInMode);
            connectInternal();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Example of a mismatch: a current mode of 3 and a request for 1 throw "Cannot use sign-in
     * mode: SIGN_IN_MODE_REQUIRED. Mode was already set to SIGN_IN_MODE_NONE".
     */
    private void setSignInMode(int signInMode) {
        if (this.signInMode == null) {
            this.signInMode = Integer.valueOf(signInMode);
        } else if (this.signInMode.intValue() != signInMode) {
            throw new IllegalStateException(new StringBuilder((signInModeName(signInMode).length() + 51) + signInModeName(this.signInMode.intValue()).length()).append("Cannot use sign-in mode: ").append(signInModeName(signInMode)).append(". Mode was already set to ").append(signInModeName(this.signInMode.intValue())).toString());
        }
        // The manager is built only on the first call, and later calls reuse it for the fixed
        // mode.
        if (this.connectionManager == null) {
            boolean requiresSignIn = false;
            boolean providesSignIn = false;
            for (ApiClientBase.Client apiClient : this.apiClients.values()) {
                if (apiClient.requiresSignIn()) {
                    requiresSignIn = true;
                }
                if (apiClient.providesSignIn()) {
                    providesSignIn = true;
                }
            }
            // Mode 1 needs at least one client that requires sign-in and none that provides it.
            // Mode 2 with a sign-in client gets CompositeConnectionManager. Mode 3, a valid mode 1
            // and mode 2 without sign-in clients all fall through to ConnectionStateManager.
            switch (this.signInMode.intValue()) {
                case 1:
                    if (!requiresSignIn) {
                        throw new IllegalStateException("SIGN_IN_MODE_REQUIRED cannot be used on a GoogleApiClient that does not contain any authenticated APIs. Use connect() instead.");
                    } else if (providesSignIn) {
                        throw new IllegalStateException("Cannot use SIGN_IN_MODE_REQUIRED with GOOGLE_SIGN_IN_API. Use connect(SIGN_IN_MODE_OPTIONAL) instead.");
                    }
                    break;
                case 2:
                    if (requiresSignIn) {
                        this.connectionManager = CompositeConnectionManager.create(this.mContext, this, this.lock, this.looper, this.availability, this.apiClients, this.clientSettings, this.apiClientIds, this.clientBuilder, this.clientFlows);
                        return;
                    }
                    break;
            }
            this.connectionManager = new ConnectionStateManager(this.mContext, this, this.lock, this.looper, this.availability, this.apiClients, this.clientSettings, this.apiClientIds, this.clientBuilder, this.clientFlows, this);
        }
    }

    static String signInModeName(int signInMode) {
        switch (signInMode) {
            case 1:
                return "SIGN_IN_MODE_REQUIRED";
            case 2:
                return "SIGN_IN_MODE_OPTIONAL";
            case 3:
                return "SIGN_IN_MODE_NONE";
            default:
                return "UNKNOWN";
        }
    }

    @Override
    public boolean isConnected() {
        // False until setSignInMode has created a manager.
        return this.connectionManager != null && this.connectionManager.isConnected();
    }

    @Override
    public boolean isConnecting() {
        return this.connectionManager != null && this.connectionManager.isConnecting();
    }

    @Override
    public void addConnectionCallbacks(ConnectionCallbacks listener) {
        this.callbackManager.registerConnectionCallbacks(listener);
    }

    @Override
    public void removeOnConnectionFailedListener(OnConnectionFailedListener listener) {
        this.callbackManager.unregisterConnectionFailedListener(listener);
    }

    @Override
    public void addOnConnectionFailedListener(OnConnectionFailedListener listener) {
        this.callbackManager.registerConnectionFailedListener(listener);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Work queued before the manager existed runs through execute before listeners hear of the
        // connection, so they see those calls already dispatched.
        while (!this.workQueue.isEmpty()) {
            execute((ApiMethodImpl) this.workQueue.remove());
        }
        this.callbackManager.onConnectionSuccess(connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause, boolean fromReceiver) {
        // Cause 1 starts resuming unless the suspension came from the receiver itself, and cause 2
        // reconnects at once. Listeners are notified and callbacks disabled before any reconnect
        // re-enables them.
        if (cause == 1 && !fromReceiver) {
            startResuming();
        }
        this.pendingResults.onSuspended();
        this.callbackManager.onConnectionSuspended(cause);
        this.callbackManager.disableCallbacks();
        if (cause == 2) {
            connectInternal();
        }
    }

    void startResuming() {
        // Calling again while resuming is a no-op, so timers are never doubled.
        if (!isResuming()) {
            this.resuming = true;
            if (this.networkRegistration == null) {
                this.networkRegistration = this.availability.registerUpdateReceiver(this.mContext.getApplicationContext(), new ResumeCallback(this));
            }
            // Example: suspended at t=0, message 2 retries the connection at 5 s. If still
            // resuming at 120 s, message 1 ends resuming and connects once more. Connecting
            // successfully calls stopResuming through ConnectionStateManager.startConnected, which
            // removes any messages still pending.
            this.handler.sendMessageDelayed(this.handler.obtainMessage(1), this.resumeTimeoutMs);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(2), this.retryDelayMs);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failure whose error code availability reports as updating keeps resuming alive. Any
        // other failure ends resuming.
        if (!this.availability.isUpdating(this.mContext, result.getErrorCode())) {
            stopResuming();
        }
        // While still resuming, the failure is withheld from listeners and the retry or the update
        // receiver continues.
        if (isResuming()) {
            return;
        }
        this.callbackManager.onConnectionFailure(result);
        this.callbackManager.disableCallbacks();
    }

    @Override
    public void requestReconnect() {
        if (this.connectionManager != null) {
            this.connectionManager.requestReconnect();
        }
    }

    @Override
    public ConnectionResult getConnectionResult() {
        boolean z = true;
        // The main looper is refused because this call holds the lock and blocks until the manager
        // leaves its connecting state.
        Preconditions.checkState(Looper.myLooper() != Looper.getMainLooper(), "blockingConnect must not be called on the UI thread");
        this.lock.lock();
        try {
            if (this.autoManageId >= 0) {
                if (this.signInMode == null) {
                    z = false;
                }
                Preconditions.checkState(z, "Sign-in mode should have been set explicitly by auto-manage.");
            } else if (this.signInMode == null) {
                this.signInMode = Integer.valueOf(determineSignInMode(this.apiClients.values(), false));
            } else if (this.signInMode.intValue() == 2) {
                throw new IllegalStateException("Cannot call blockingConnect() when sign-in mode is set to SIGN_IN_MODE_OPTIONAL. Call connect(SIGN_IN_MODE_OPTIONAL) instead.");
            }
            // Unlike connect(), this path does not call connectInternal. The manager's
            // blockingConnect starts the connection and waits while the lock is still held, so the
            // manager must share this lock for its waits to release it.
            setSignInMode(this.signInMode.intValue());
            this.callbackManager.enableCallbacks();
            ConnectionResult blockingConnect = this.connectionManager.blockingConnect();
            return blockingConnect;
        } finally {
            this.lock.unlock();
        }
    }

    private void connectIfResumed() {
        this.lock.lock();
        try {
            // Connects only if resuming was still active; once stopResuming ran elsewhere, this
            // late timer message does nothing.
            if (stopResuming()) {
                connectInternal();
            }
        } finally {
            this.lock.unlock();
        }
    }

    private void resume() {
        this.lock.lock();
        try {
            // Leaves resuming set, so the two-minute message 1 stays scheduled as a final attempt.
            if (isResuming()) {
                connectInternal();
            }
        } finally {
            this.lock.unlock();
        }
    }

    boolean isResuming() {
        return this.resuming;
    }

    boolean stopResuming() {
        // Returns true only when this call ended resuming, which lets connectIfResumed act just
        // once.
        if (!isResuming()) {
            return false;
        }
        this.resuming = false;
        this.handler.removeMessages(2);
        this.handler.removeMessages(1);
        if (this.networkRegistration != null) {
            this.networkRegistration.unregister();
            this.networkRegistration = null;
        }
        return true;
    }

    @Override
    public boolean hasApi(ApiClientBase<?> api) {
        return this.apiClients.containsKey(api.getClientKey());
    }

    @Override
    public <C extends ApiClientBase.Client> C getClient(ApiClientBase.ClientKey<C> clientKey) {
        ApiClientBase.Client client = this.apiClients.get(clientKey);
        Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
        return (C) client;
    }

    @Override
    public <A extends ApiClientBase.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T api) {
        // Tasks without a client key, or whose API was not configured on this client, are rejected
        // before the lock is taken.
        Preconditions.checkArgument(api.getClientKey() != null, "This task can not be executed (it's probably a Batch or malformed)");
        boolean containsKey = this.apiClients.containsKey(api.getClientKey());
        String valueOf = api.getApi() != null ? api.getApi().getName() : "the API";
        Preconditions.checkArgument(containsKey, new StringBuilder(String.valueOf(valueOf).length() + 65).append("GoogleApiClient is not configured to use ").append(valueOf).append(" required for this call.").toString());
        this.lock.lock();
        try {
            if (this.connectionManager == null) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            } else if (isResuming()) {
                this.workQueue.add(api);
                while (!this.workQueue.isEmpty()) {
                    ApiMethodImpl<?, ?> task = this.workQueue.remove();
                    this.pendingResults.track(task);
                    task.setFailedResult(Status.bch);
                }
                return api;
            } else {
                T executed = this.connectionManager.execute(api);
                return executed;
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public <A extends ApiClientBase.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T enqueue(T api) {
        Preconditions.checkArgument(api.getClientKey() != null, "This task can not be enqueued (it's probably a Batch or malformed)");
        boolean containsKey = this.apiClients.containsKey(api.getClientKey());
        String valueOf = api.getApi() != null ? api.getApi().getName() : "the API";
        Preconditions.checkArgument(containsKey, new StringBuilder(String.valueOf(valueOf).length() + 65).append("GoogleApiClient is not configured to use ").append(valueOf).append(" required for this call.").toString());
        this.lock.lock();
        try {
            // Before any manager exists, the task waits in workQueue and is run by onConnected
            // through execute.
            if (this.connectionManager == null) {
                this.workQueue.add(api);
                return api;
            }
            T enqueued = this.connectionManager.enqueue(api);
            return enqueued;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void attachSession(PendingTransform arg) {
        this.lock.lock();
        try {
            // Transforms are tracked only so detachSession can tell the manager when the last one
            // finishes.
            if (this.pendingTransforms == null) {
                this.pendingTransforms = new HashSet();
            }
            this.pendingTransforms.add(arg);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void detachSession(PendingTransform arg) {
        this.lock.lock();
        try {
            if (this.pendingTransforms == null) {
                Log.wtf("GoogleApiClientImpl", "Attempted to remove pending transform when no transforms are registered.", new Exception());
            } else if (this.pendingTransforms.remove(arg)) {
                // Only the removal that empties the set notifies the manager.
                if (!hasPendingTransforms()) {
                    this.connectionManager.onTransformsCompleted();
                }
            } else {
                Log.wtf("GoogleApiClientImpl", "Failed to remove pending transform - this may lead to memory leaks!", new Exception());
            }
        } finally {
            this.lock.unlock();
        }
    }

    boolean hasPendingTransforms() {
        this.lock.lock();
        try {
            if (this.pendingTransforms == null) {
                return false;
            } else if (this.pendingTransforms.isEmpty()) {
                return false;
            } else {
                return true;
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public boolean isRegistered(ListenerRegistration listener) {
        return this.connectionManager != null && this.connectionManager.isRegistered(listener);
    }

    @Override
    public boolean isApiAvailable(ApiClientBase<?> api) {
        ApiClientBase.Client apiClient = this.apiClients.get(api.getClientKey());
        // True only if the API was requested and its client is currently connected.
        return apiClient != null && apiClient.isConnected();
    }

    <C extends ApiClientBase.Client> C getClientInternal(ApiClientBase.ClientKey<?> clientKey) {
        ApiClientBase.Client client = this.apiClients.get(clientKey);
        Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
        return (C) client;
    }

    String dumpToString() {
        StringWriter stringWriter = new StringWriter();
        dump("", null, new PrintWriter(stringWriter), null);
        return stringWriter.toString();
    }

    @Override
    public PendingResult<Status> revokeAccess() {
        // Requires a live connection and a mode other than 2. signInMode is non-null here, because
        // a connected manager exists only after a mode was set.
        Preconditions.checkState(isConnected(), "GoogleApiClient is not connected yet.");
        Preconditions.checkState(this.signInMode.intValue() != 2, "Cannot use clearDefaultAccountAndReconnect with GOOGLE_SIGN_IN_API");
        final StatusPendingResult result = new StatusPendingResult(this);
        // If this client already has the account API, the clear goes through this client.
        // Otherwise a temporary client with only that API is connected first.
        if (this.apiClients.containsKey(AccountApis.CLIENT_KEY)) {
            clearAccount(this, result, false);
        } else {
            // The callbacks are built before the temporary client exists, so they read it from
            // this holder once set.
            final AtomicReference<GoogleApiClient> clientHolder = new AtomicReference();
            ConnectionCallbacks callbacks = new ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle connectionHint) {
                    ApiClientImpl.this.clearAccount(clientHolder.get(), result, true);
                }

                @Override
                public void onConnectionSuspended(int cause) {
                }
            };
            OnConnectionFailedListener failedListener = new OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    // If the temporary client fails to connect, the pending result ends with
                    // status 8 and the clear never runs.
                    result.setResult(new Status(8));
                }
            };
            GoogleApiClient client = new Builder(this.mContext).addApiWithoutOptions(AccountApis.API).addConnectionCallbacks(callbacks).addOnConnectionFailedListener(failedListener).setHandler(this.handler).build();
            clientHolder.set(client);
            client.connect();
        }
        return result;
    }

    private void clearAccount(final GoogleApiClient client, final StatusPendingResult resultCallback, final boolean forceDisconnect) {
        // On completion the stored default account is cleared whatever the status. A successful
        // clear reconnects this client if it is still connected. The result is delivered before a
        // temporary client is disconnected.
        AccountApis.ACCOUNT_SERVICE.clearDefaultAccount(client).setResultCallback(new ResultListener() {
            @Override
            public void onResult(Result result) {
                onClearResult((Status) result);
            }

            public void onClearResult(Status status) {
                SignInAccountStore.getInstance(ApiClientImpl.this.mContext).clearDefaultAccount();
                if (status.isSuccess() && ApiClientImpl.this.isConnected()) {
                    ApiClientImpl.this.reconnect();
                }
                resultCallback.setResult(status);
                if (forceDisconnect) {
                    client.disconnect();
                }
            }
        });
    }
}
