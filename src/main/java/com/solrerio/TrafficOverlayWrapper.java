/*
 * Forwards the traffic toggle to its delegate, turning RemoteException into
 * RuntimeRemoteException.
 */
package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class TrafficOverlayWrapper {
    private final ITrafficOverlayDelegate delegate;

    /**
     * Package-private, so only package code such as MapWrapper.getTrafficOverlay builds it; the
     * delegate is stored as given.
     */
    TrafficOverlayWrapper(ITrafficOverlayDelegate iTrafficOverlayDelegate) {
        this.delegate = iTrafficOverlayDelegate;
    }

    public void setTrafficEnabled(boolean z) {
        try {
            this.delegate.setTrafficEnabled(z);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
