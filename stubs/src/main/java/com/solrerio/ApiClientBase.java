// Stand-in for Google Play services' Api: an API that a GoogleApiClient can add, with the builder
// of its client and the key under which the client is kept.
package com.solrerio;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;

public final class ApiClientBase<O extends ApiClientBase.ApiOptions> {
    /** The options of an API. */
    public interface ApiOptions {
        /** Options that may be left out. */
        interface NoOptions extends ApiOptions {
        }

        /** Options that may be given or left out. */
        interface Optional extends NoOptions {
        }

        /** Options that must be given. */
        interface RequiredOptions extends ApiOptions {
        }
    }

    public interface AnyClient {
    }

    /** The connection to the service behind an API. */
    public interface Client extends AnyClient {
        void connect();

        void disconnect();

        boolean isConnected();

        boolean requiresSignIn();

        boolean providesSignIn();

        void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
    }

    /** A client that is only a binder interface. */
    public interface SimpleClient extends AnyClient {
    }

    /** The scopes that an API implies for its options. */
    public interface ScopeSource<O> {
        List<Scope> getImpliedScopes(O options);
    }

    public static final class ClientKey<C extends Client> {
    }

    public abstract static class ClientBuilder<C extends Client, O> implements ScopeSource<O> {
        public abstract C buildClient(Context context, Looper looper, ClientSettings clientSettings, O options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener);

        /** Priority 1 marks an API that cannot go with a sign-in API. */
        public int getPriority() {
            return Integer.MAX_VALUE;
        }

        @Override
        public List<Scope> getImpliedScopes(O options) {
            return Collections.emptyList();
        }
    }

    public abstract static class SimpleClientBuilder<C extends SimpleClient, O> implements ScopeSource<O> {
        public abstract int getPriority();

        public abstract String getClientDescriptor();

        public abstract C wrapOptions(O options);
    }

    private final String name;
    private final ClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    public <C extends Client> ApiClientBase(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    public boolean hasSimpleClientBuilder() {
        return false;
    }

    public SimpleClientBuilder<?, O> getSimpleClientBuilder() {
        throw new IllegalStateException("This API was constructed with a ClientBuilder. Use getClientBuilder");
    }

    public ClientBuilder<?, O> getClientBuilder() {
        return clientBuilder;
    }

    public ScopeSource<O> getScopeSource() {
        return clientBuilder;
    }
}
