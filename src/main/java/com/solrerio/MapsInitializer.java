/*
 * Performs one-time setup that hands the delegates from a loaded MapsInitializationResult to
 * CameraUpdateFactory and StreetViewInitializer. initializeMaps guards this with a lock on the
 * class and a flag. It returns 0 on success or when setup is already done, and the Play services
 * error code when loading fails.
 */
package com.solrerio;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapsInitializer {
    private static boolean initialized = false;

    public static void initialize(MapsInitializationResult mapsInitializationResult) {
        try {
            CameraUpdateFactory.setFactoryDelegate(mapsInitializationResult.getCameraUpdateFactoryDelegate());
            StreetViewInitializer.setDelegate(mapsInitializationResult.getStreetViewDelegate());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static synchronized int initializeMaps(Context context) {
        int i;
        synchronized (MapsInitializer.class) {
            i = 0;
            Preconditions.checkNotNull(context, "Context is null");
            if (!initialized) {
                try {
                    initialize(MapsInitializerLoader.load(context));
                    // Set only after initialize returns, so a failed load or a
                    // RuntimeRemoteException leaves it false and a later call tries again.
                    initialized = true;
                } catch (GooglePlayServicesNotAvailableException e) {
                    i = e.errorCode;
                }
            }
        }
        return i;
    }
}
