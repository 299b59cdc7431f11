// Stand-in for Google Play services' IGoogleMapDelegate: the map behind a MapWrapper.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;

public interface IGoogleMapDelegate extends IInterface {
    ITrafficOverlayDelegate getTrafficOverlay() throws RemoteException;

    IMarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    void snapshot(IOnBitmapLoadedCallback callback, IObjectWrapper bitmap) throws RemoteException;

    void clear() throws RemoteException;
}
