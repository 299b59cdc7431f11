/*
 * Declares the client base type, its connection callback interfaces and a Builder that assembles
 * the client. The Builder collects APIs with their options, scopes, listeners, a looper and an
 * optional auto-manage identity. build turns these into a ClientSettings, creates one client per
 * API, checks for sign-in conflicts and returns an ApiClientImpl. Each built client joins a
 * static, weakly held set that getActiveClients returns. Many base methods throw
 * UnsupportedOperationException unless a subclass overrides them.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;
import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public abstract class GoogleApiClient {
    /**
     * Backed by a WeakHashMap, so clients no longer referenced elsewhere drop out; access is
     * guarded by synchronizing on the set.
     */
    private static final Set<GoogleApiClient> activeClients;

    /**
     * Collects APIs, options, scopes, listeners and identity settings; every public setter returns
     * this, and build turns the collected state into a client.
     */
    public static final class Builder {
        private Account account;
        /**
         * -1 means no auto-manage identity; build registers the client with the helper only for
         * values of 0 or more.
         */
        private int clientId = -1;
        private String clientClassName;
        /**
         * Per-API scope set and resolution flag, filled by setResolutionMode and passed into
         * ClientSettings.
         */
        private final Map<ApiClientBase<?>, ClientSettings.OptionalApiSettings> optionalApiSettings = new ArrayMap<>();
        private String clientPackageName;
        /**
         * Every added API is a key here, and a null value marks an API that takes no options.
         * buildClient creates one client per key.
         */
        private final Map<ApiClientBase<?>, ApiClientBase.ApiOptions> apiOptions = new ArrayMap<>();
        private final Context mContext;
        private final ArrayList<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final ArrayList<OnConnectionFailedListener> connectionFailedListeners = new ArrayList<>();
        private ApiClientBase.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
        private int gravity;
        private OnConnectionFailedListener failedListener;
        private Looper looper;
        private ApiAvailability availability;
        private ActivityWrapper fragmentHelper;
        /**
         * Scopes implied by the added APIs' options; buildClient compares this set with scopes to
         * spot scopes added through addScope.
         */
        private final Set<Scope> implicitScopes;
        private final Set<Scope> scopes;
        private View viewForPopups;

        /**
         * Defaults come from the context: its main looper, package name and class name. The shared
         * availability instance and DefaultApi's client builder are also set.
         */
        public Builder(Context context) {
            this.scopes = new HashSet<>();
            this.implicitScopes = new HashSet<>();
            this.availability = ApiAvailability.getInstance();
            this.clientBuilder = DefaultApi.CLIENT_BUILDER;
            this.looper = context.getMainLooper();
            this.clientPackageName = context.getPackageName();
            this.mContext = context;
            this.clientClassName = context.getClass().getName();
        }

        /**
         * Creates one client per added API and maps it by client key, recording each API's
         * resolution mode and a ClientFlow that serves as both listeners. At most one client may
         * provide sign-in, and it may not coexist with any API whose builder reports priority 1;
         * both cases throw IllegalStateException. With a sign-in API, no account and no extra
         * scopes may be set.
         */
        private GoogleApiClient buildClient() {
            ApiClientBase<?> priorityApi = null;
            ClientSettings settingsAdapter = buildClientSettings();
            ApiClientBase<?> signInApi = null;
            Map optionalSettings = settingsAdapter.getOptionalApiSettings();
            Map modes = new ArrayMap<>();
            Map clients = new ArrayMap<>();
            ArrayList<ClientFlow> arrayList = new ArrayList<>();
            for (ApiClientBase<?> api : this.apiOptions.keySet()) {
                ApiClientBase.ApiOptions options = this.apiOptions.get(api);
                // 0: no optional settings, 1: resolution required, 2: resolution not required
                int i = optionalSettings.get(api) != null ? ((ClientSettings.OptionalApiSettings) optionalSettings.get(api)).resolutionRequired ? 1 : 2 : 0;
                modes.put(api, Integer.valueOf(i));
                // The same ClientFlow goes to the client twice, as connection callbacks and as the
                // failure listener.
                ClientFlow callbacks = new ClientFlow(api, i);
                arrayList.add(callbacks);
                ApiClientBase.Client client;
                if (api.hasSimpleClientBuilder()) {
                    ApiClientBase.SimpleClientBuilder<?, ?> simpleBuilder = api.getSimpleClientBuilder();
                    // When several APIs report priority 1, the last one visited wins.
                    priorityApi = simpleBuilder.getPriority() == 1 ? api : priorityApi;
                    client = createAsyncClient(simpleBuilder, options, this.mContext, this.looper, settingsAdapter, callbacks, callbacks);
                } else {
                    ApiClientBase.ClientBuilder<?, ?> builder = api.getClientBuilder();
                    priorityApi = builder.getPriority() == 1 ? api : priorityApi;
                    client = createClient(builder, options, this.mContext, this.looper, settingsAdapter, callbacks, callbacks);
                }
                // Two APIs that share a client key would leave only the later client in the map.
                clients.put(api.getClientKey(), client);
                if (client.providesSignIn()) {
                    // A second sign-in client throws with both names, e.g. an earlier A and a
                    // current B give "B cannot be used with A".
                    if (signInApi != null) {
                        String valueOf = String.valueOf(api.getName());
                        String valueOf2 = String.valueOf(signInApi.getName());
                        // The capacity is both name lengths plus 21, the length of " cannot be
                        // used with ".
                        throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf).length() + 21) + String.valueOf(valueOf2).length()).append(valueOf).append(" cannot be used with ").append(valueOf2).toString());
                    }
                    signInApi = api;
                }
            }
            if (signInApi != null) {
                if (priorityApi != null) {
                    String valueOf3 = String.valueOf(signInApi.getName());
                    String valueOf4 = String.valueOf(priorityApi.getName());
                    throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf3).length() + 21) + String.valueOf(valueOf4).length()).append(valueOf3).append(" cannot be used with ").append(valueOf4).toString());
                }
                // checkState needs no account set on this builder and scopes equal to
                // implicitScopes; a single addScope of a scope that no API implies breaks the
                // second condition.
                boolean z = this.account == null;
                Object[] objArr = new Object[1];
                objArr[0] = signInApi.getName();
                Preconditions.checkState(z, "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead", objArr);
                z = this.scopes.equals(this.implicitScopes);
                objArr = new Object[1];
                objArr[0] = signInApi.getName();
                Preconditions.checkState(z, "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.", objArr);
            }
            // The mode is computed over every created client, and the builder's state goes to
            // ApiClientImpl together with a fresh lock.
            int mode = ApiClientImpl.determineSignInMode(clients.values(), true);
            return new ApiClientImpl(this.mContext, new ReentrantLock(), this.looper, settingsAdapter, this.availability, this.clientBuilder, modes, this.connectionCallbacks, this.connectionFailedListeners, clients, this.clientId, mode, arrayList);
        }

        /**
         * Binds the wildcard builder to its type parameters; the cast to O is unchecked, so
         * nothing verifies the options type at this point.
         */
        private static <C extends ApiClientBase.Client, O> C createClient(ApiClientBase.ClientBuilder<C, O> builder, Object obj, Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
            return builder.buildClient(context, looper, clientSettings, (O) obj, connectionCallbacks, onConnectionFailedListener);
        }

        /**
         * Passes the non-negative test to checkArgument, then stores the id, listener and activity
         * wrapper that registerWith uses.
         */
        private Builder setClientIdentity(ActivityWrapper activityWrapper, int i, OnConnectionFailedListener onConnectionFailedListener) {
            Preconditions.checkArgument(i >= 0, "clientId must be non-negative");
            this.clientId = i;
            this.failedListener = onConnectionFailedListener;
            this.fragmentHelper = activityWrapper;
            return this;
        }

        /**
         * Wraps a simple client in SimpleClientAdapter, converting the options through wrapOptions
         * after the same unchecked cast.
         */
        private static <C extends ApiClientBase.SimpleClient, O> SimpleClientAdapter createAsyncClient(ApiClientBase.SimpleClientBuilder<C, O> simpleBuilder, Object obj, Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
            return new SimpleClientAdapter<>(context, looper, simpleBuilder.getClientDescriptor(), connectionCallbacks, onConnectionFailedListener, clientSettings, simpleBuilder.wrapOptions((O) obj));
        }

        /**
         * Mode 1 stores resolutionRequired true and mode 2 stores false; any other value throws
         * IllegalArgumentException before anything is stored. The scope set is the API's implied
         * scopes plus the given extras, with duplicates merged by the HashSet. A later call for
         * the same API replaces its entry.
         */
        private <O extends ApiClientBase.ApiOptions> void setResolutionMode(ApiClientBase<O> apiClientBase, O o, int i, Scope... scopeArr) {
            boolean z = true;
            switch (i) {
                case 1:
                    break;
                case 2:
                    z = false;
                    break;
                default:
                    StringBuilder stringBuilder = new StringBuilder(90);
                    stringBuilder.append("Invalid resolution mode: '");
                    stringBuilder.append(i);
                    stringBuilder.append("', use a constant from GoogleApiClient.ResolutionMode");
                    throw new IllegalArgumentException(stringBuilder.toString());
            }
            Set hashSet = new HashSet(apiClientBase.getScopeSource().getImpliedScopes(o));
            for (Scope scope : scopeArr) {
                hashSet.add(scope);
            }
            this.optionalApiSettings.put(apiClientBase, new ClientSettings.OptionalApiSettings(hashSet, z));
        }

        private void registerWith(GoogleApiClient googleApiClient) {
            // Uses the id, wrapper and listener from setClientIdentity; build calls this only when
            // clientId is 0 or more.
            AutoManageHelper.getInstance(this.fragmentHelper).register(this.clientId, googleApiClient, this.failedListener);
        }

        /**
         * Options stored for DefaultApi.API are used when that API was added; otherwise
         * SignInOptions.DEFAULT.
         */
        public ClientSettings buildClientSettings() {
            SignInOptions defaultOptions = SignInOptions.DEFAULT;
            if (this.apiOptions.containsKey(DefaultApi.API)) {
                defaultOptions = (SignInOptions) this.apiOptions.get(DefaultApi.API);
            }
            return new ClientSettings(this.account, this.scopes, this.optionalApiSettings, this.gravity, this.viewForPopups, this.clientPackageName, this.clientClassName, defaultOptions);
        }

        public GoogleApiClient build() {
            // checkArgument receives false when no API was added, and this happens before any
            // client is created.
            Preconditions.checkArgument(!this.apiOptions.isEmpty(), "must call addApi() to add at least one API");
            GoogleApiClient buildClient = buildClient();
            // Added while holding the set's lock, the same lock getActiveClients takes.
            synchronized (GoogleApiClient.activeClients) {
                GoogleApiClient.activeClients.add(buildClient);
            }
            if (this.clientId >= 0) {
                registerWith(buildClient);
            }
            return buildClient;
        }

        public Builder setHandler(Handler handler) {
            Preconditions.checkNotNull(handler, "Handler must not be null");
            // Only the handler's looper is kept; the handler itself is not stored.
            this.looper = handler.getLooper();
            return this;
        }

        /**
         * Stores the required options and merges the scopes they imply into both scopes and
         * implicitScopes, keeping those two sets equal for this API.
         */
        public <O extends ApiClientBase.ApiOptions.RequiredOptions> Builder addApi2(ApiClientBase<O> apiClientBase, O o) {
            Preconditions.checkNotNull(apiClientBase, "Api must not be null");
            Preconditions.checkNotNull(o, "Null options are not permitted for this Api");
            this.apiOptions.put(apiClientBase, o);
            List<Scope> impliedScopes = apiClientBase.getScopeSource().getImpliedScopes(o);
            this.implicitScopes.addAll(impliedScopes);
            this.scopes.addAll(impliedScopes);
            return this;
        }

        public Builder addApiWithScopes(ApiClientBase<? extends ApiClientBase.ApiOptions.NoOptions> apiClientBase, Scope... scopeArr) {
            Preconditions.checkNotNull(apiClientBase, "Api must not be null");
            // Unlike addApiWithoutOptions, the implied scopes and extras go only into
            // optionalApiSettings, not into scopes or implicitScopes, and the API is marked as
            // requiring resolution (mode 1).
            this.apiOptions.put(apiClientBase, null);
            setResolutionMode(apiClientBase, null, 1, scopeArr);
            return this;
        }

        public Builder enableAutoManage(FragmentActivity baseActivity, int i, OnConnectionFailedListener onConnectionFailedListener) {
            // Sets up auto-management: build will register the client under this id with the
            // helper for this activity.
            return setClientIdentity(new ActivityWrapper(baseActivity), i, onConnectionFailedListener);
        }

        public Builder addScope(Scope scope) {
            Preconditions.checkNotNull(scope, "Scope must not be null");
            // A scope that no added API implies makes scopes differ from implicitScopes, which
            // buildClient rejects when a sign-in API is present.
            this.scopes.add(scope);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            Preconditions.checkNotNull(connectionCallbacks, "Listener must not be null");
            // Listeners are kept in the order they were added and passed to ApiClientImpl as a
            // list; adding one twice keeps both.
            this.connectionCallbacks.add(connectionCallbacks);
            return this;
        }

        public Builder addApiWithoutOptions(ApiClientBase<? extends ApiClientBase.ApiOptions.NoOptions> apiClientBase) {
            Preconditions.checkNotNull(apiClientBase, "Api must not be null");
            this.apiOptions.put(apiClientBase, null);
            // The scope source gets null options, since this API takes none.
            List<Scope> impliedScopes = apiClientBase.getScopeSource().getImpliedScopes(null);
            this.implicitScopes.addAll(impliedScopes);
            this.scopes.addAll(impliedScopes);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener onConnectionFailedListener) {
            Preconditions.checkNotNull(onConnectionFailedListener, "Listener must not be null");
            this.connectionFailedListeners.add(onConnectionFailedListener);
            return this;
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int i);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public abstract PendingResult<Status> revokeAccess();

    static {
        // newSetFromMap over a WeakHashMap yields a set whose members are held weakly.
        activeClients = Collections.newSetFromMap(new WeakHashMap<>());
    }

    public void attachSession(PendingTransform clientSession) {
        // This and the other non-abstract defaults below throw UnsupportedOperationException; a
        // subclass must override each one it supports.
        throw new UnsupportedOperationException();
    }

    public void detachSession(PendingTransform clientSession) {
        throw new UnsupportedOperationException();
    }

    public <A extends ApiClientBase.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T t) {
        throw new UnsupportedOperationException();
    }

    public <A extends ApiClientBase.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T enqueue(T t) {
        throw new UnsupportedOperationException();
    }

    public boolean hasApi(ApiClientBase<?> apiClientBase) {
        throw new UnsupportedOperationException();
    }

    public boolean isRegistered(ListenerRegistration listenerRegistration) {
        throw new UnsupportedOperationException();
    }

    public void requestReconnect() {
        throw new UnsupportedOperationException();
    }

    /** Signs out a client that holds a signed-in account; the stand-in clients hold none. */
    public void maybeSignOut() {
    }

    public void setClientId(int i) {
        throw new UnsupportedOperationException();
    }

    public abstract void addConnectionCallbacks(ConnectionCallbacks connectionCallbacks);

    public abstract void addOnConnectionFailedListener(OnConnectionFailedListener onConnectionFailedListener);

    public abstract void connect();

    public abstract void disconnect();

    public abstract void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    public abstract ConnectionResult getConnectionResult();

    public <C extends ApiClientBase.Client> C getClient(ApiClientBase.ClientKey<C> clientKey) {
        throw new UnsupportedOperationException();
    }

    public Context getContext() {
        throw new UnsupportedOperationException();
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isApiAvailable(ApiClientBase<?> apiClientBase);

    public abstract boolean isConnected();

    public abstract boolean isConnecting();

    public abstract void removeOnConnectionFailedListener(OnConnectionFailedListener onConnectionFailedListener);

    /**
     * Returns the shared set itself rather than a copy; build adds to it while holding the same
     * lock.
     */
    public static Set<GoogleApiClient> getActiveClients() {
        Set<GoogleApiClient> set;
        synchronized (activeClients) {
            set = activeClients;
        }
        return set;
    }
}
