// Stand-in for Google Play services' maps creator: hands out the delegates that maps need.
package com.solrerio;

import android.os.RemoteException;

public interface MapsInitializationResult {
    ICameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    IStreetViewPanoramaDelegate getStreetViewDelegate() throws RemoteException;
}
