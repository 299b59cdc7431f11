// Stand-in for Google Play services' SimpleClientAdapter: makes a client that is only a binder
// interface into a full client.
package com.solrerio;

import android.content.Context;
import android.os.Looper;

public class SimpleClientAdapter<T extends ApiClientBase.SimpleClient> extends GmsClient {
    private final T simpleClient;

    public SimpleClientAdapter(Context context, Looper looper, String descriptor, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, ClientSettings clientSettings, T simpleClient) {
        super(context, looper, connectionCallbacks);
        // Descriptor, settings and failure listener go unused.
        this.simpleClient = simpleClient;
    }
}
