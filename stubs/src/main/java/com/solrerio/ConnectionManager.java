// Stand-in for Google Play services' connection manager interface of a GoogleApiClient.
package com.solrerio;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ConnectionManager {
    /** What the manager reports to its client. */
    interface Callbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause, boolean fromReceiver);

        void onConnectionFailed(ConnectionResult result);
    }

    void connect();

    ConnectionResult blockingConnect();

    void disconnect();

    boolean isConnected();

    boolean isConnecting();

    <A extends ApiClientBase.AnyClient, R extends Result, T extends ApiMethodImpl<R, A>> T enqueue(T api);

    <A extends ApiClientBase.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T api);

    void requestReconnect();

    boolean isRegistered(ListenerRegistration listener);

    void onTransformsCompleted();

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
