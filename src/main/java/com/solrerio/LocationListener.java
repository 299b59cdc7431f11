/*
 * Binder interface that delivers location updates across processes. The receiver extends the Stub,
 * which decodes transaction code 1 into onLocationChanged. asInterface gives senders either that
 * local object or a proxy that encodes the same call. Both sides use the same descriptor and a
 * leading int flag that says whether a Location follows.
 */
package com.solrerio;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LocationListener extends IInterface {
    void onLocationChanged(Location location) throws RemoteException;

    public static abstract class LocationListenerStub extends Binder implements LocationListener {
        public LocationListenerStub() {
            // Attaching under the descriptor lets queryLocalInterface return this object within
            // the same process, so asInterface skips the proxy.
            attachInterface(this, "com.google.android.gms.location.ILocationListener");
        }

        /**
         * Returns null for a null binder, the attached local implementation when one exists, and
         * otherwise a marshalling proxy.
         */
        public static LocationListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof LocationListener)) {
                return new LocationListenerProxy(binder);
            }
            return (LocationListener) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    parcel.enforceInterface("com.google.android.gms.location.ILocationListener");
                    // enforceInterface rejects a mismatched token first; then flag 0 passes null,
                    // and any other value reads a Location through Location.CREATOR.
                    onLocationChanged(parcel.readInt() != 0 ? Location.CREATOR.createFromParcel(parcel) : null);
                    return true;
                case 1598968902:
                    // Interface descriptor query
                    parcel2.writeString("com.google.android.gms.location.ILocationListener");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        static class LocationListenerProxy implements LocationListener {
            private IBinder binder;

            LocationListenerProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void onLocationChanged(Location location) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    // The order must match onTransact: token, then the 1/0 presence flag, then the
                    // Location only when the flag is 1.
                    obtain.writeInterfaceToken("com.google.android.gms.location.ILocationListener");
                    if (location != null) {
                        obtain.writeInt(1);
                        location.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is given and the caller
                    // does not wait for the receiver.
                    this.binder.transact(1, obtain, null, 1);
                } finally {
                    // Recycling in finally returns the pooled Parcel even when transact throws.
                    obtain.recycle();
                }
            }
        }
    }
}
