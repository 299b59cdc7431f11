// Stand-in for Google Play services' maker of camera updates.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface ICameraUpdateFactoryDelegate extends IInterface {
    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    IObjectWrapper newZoom(float zoom) throws RemoteException;
}
