// Stand-in for Google Play services' AutoManageHelper: connects the auto-managed clients of an
// activity while it is started and disconnects them when it stops.
package com.solrerio;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import java.util.Map;
import java.util.WeakHashMap;

public final class AutoManageHelper implements GenericLifecycleObserver {
    private static final Map<FragmentActivity, AutoManageHelper> HELPERS = new WeakHashMap<>();

    private final FragmentActivity activity;
    private final SparseArray<GoogleApiClient> clients = new SparseArray<>();
    private boolean started;

    private AutoManageHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static synchronized AutoManageHelper getInstance(ActivityWrapper wrapper) {
        FragmentActivity activity = wrapper.getActivity();
        AutoManageHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new AutoManageHelper(activity);
            HELPERS.put(activity, helper);
            activity.getLifecycle().addObserver(helper);
        }
        return helper;
    }

    /** Manages the client under the id, in place of any client that had it. */
    public void register(int clientId, GoogleApiClient client, GoogleApiClient.OnConnectionFailedListener listener) {
        Preconditions.checkNotNull(client, "GoogleApiClient instance cannot be null");
        // Play services throws IllegalStateException when an id is already managed. This stub
        // instead disconnects any different client held under that id and keeps the new one.
        GoogleApiClient previous = clients.get(clientId);
        if (previous != null && previous != client) {
            previous.disconnect();
        }
        clients.put(clientId, client);
        if (listener != null) {
            client.addOnConnectionFailedListener(listener);
        }
        if (started) {
            client.connect();
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                started = true;
                for (int i = 0; i < clients.size(); i++) {
                    clients.valueAt(i).connect();
                }
                break;
            case ON_STOP:
                started = false;
                for (int i = 0; i < clients.size(); i++) {
                    clients.valueAt(i).disconnect();
                }
                break;
            case ON_DESTROY:
                synchronized (AutoManageHelper.class) {
                    HELPERS.remove(activity);
                }
                activity.getLifecycle().removeObserver(this);
                clients.clear();
                break;
            default:
                break;
        }
    }
}
