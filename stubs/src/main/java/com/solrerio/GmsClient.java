// Stand-in for Google Play services' GmsClient, the base of the clients that bind to a service.
// The stand-in services run in the app, so connecting succeeds at once; it is reported on the
// client's looper, as a service connection would be.
package com.solrerio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class GmsClient implements ApiClientBase.Client {
    private final Context context;
    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private final Runnable connected = new Runnable() {
        @Override
        public void run() {
            isConnected = true;
            connectionCallbacks.onConnected(null);
        }
    };
    private volatile boolean isConnected;

    protected GmsClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.context = context;
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void connect() {
        // Always succeeds; Play services' GmsClient binds a service and may fail.
        handler.post(connected);
    }

    @Override
    public void disconnect() {
        handler.removeCallbacks(connected);
        isConnected = false;
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("connected=").println(isConnected);
    }
}
