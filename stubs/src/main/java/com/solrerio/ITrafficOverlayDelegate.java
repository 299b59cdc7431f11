// Stand-in for Google Play services' traffic layer of a map.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITrafficOverlayDelegate extends IInterface {
    void setTrafficEnabled(boolean enabled) throws RemoteException;
}
