// Stand-in for Google Play services' IPlacesCallbacks: the binder interface on which the places
// service answers. The stand-in service runs in the app and calls it directly.
package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public interface PlacesCallbacks extends IInterface {
    void onPlaceEstimated(DataHolder dataHolder) throws RemoteException;

    void onAutocompletePrediction(DataHolder dataHolder) throws RemoteException;

    void onPlaceUserDataFetched(DataHolder dataHolder) throws RemoteException;

    void onPlacesFetched(DataHolder dataHolder) throws RemoteException;

    void onStatusReceived(Status status) throws RemoteException;

    /**
     * Unlike an AIDL stub, this dispatches no binder transaction.
     */
    abstract class Stub extends Binder implements PlacesCallbacks {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
