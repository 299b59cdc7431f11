/*
 * Builds camera updates by calling a static delegate that all callers share and wrapping each
 * result in a CameraUpdateWrapper, which MapWrapper later hands back to the map.
 * setFactoryDelegate must run first, normally through MapsInitializer.initialize. Each builder
 * turns a RemoteException into the unchecked RuntimeRemoteException.
 */
package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class CameraUpdateFactory {
    /**
     * Stays null until setFactoryDelegate is called.
     */
    private static ICameraUpdateFactoryDelegate factoryDelegate;

    /**
     * Every builder goes through this null check, so any use before initialization fails with the
     * not-initialized message.
     */
    private static ICameraUpdateFactoryDelegate getFactoryDelegate() {
        return Preconditions.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
    }

    public static CameraUpdateWrapper newLatLngZoom(LatLng latLng, float f) {
        try {
            return new CameraUpdateWrapper(getFactoryDelegate().newLatLngZoom(latLng, f));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static void setFactoryDelegate(ICameraUpdateFactoryDelegate iCameraUpdateFactoryDelegate) {
        factoryDelegate = Preconditions.checkNotNull(iCameraUpdateFactoryDelegate);
    }

    public static CameraUpdateWrapper newZoom(float f) {
        try {
            return new CameraUpdateWrapper(getFactoryDelegate().newZoom(f));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
