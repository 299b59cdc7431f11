/*
 * Defines a Binder interface that delivers location results and availability updates across
 * processes. LocationCallbackStub is the receiving side: onTransact unpacks an incoming call by
 * its code and invokes the abstract notify method that a subclass implements.
 * LocationCallbackProxy is the sending side: it packs the argument into a Parcel and transacts it
 * to the remote binder. Both sides use the same interface token and the same codes, 1 for results
 * and 2 for availability, which must stay in step.
 */
package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallback extends IInterface {

    public static abstract class LocationCallbackStub extends Binder implements LocationCallback {

        static class LocationCallbackProxy implements LocationCallback {
            /**
             * Binder of the remote object; both notify calls are forwarded through it.
             */
            private IBinder remote;

            LocationCallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void notifyLocationAvailability(LocationAvailability locationAvailability) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.location.ILocationCallback");
                    // A leading int of 1 or 0 marks whether a parcelable follows, which lets null
                    // cross the call; onTransact reads the same flag before deciding to parse.
                    if (locationAvailability != null) {
                        data.writeInt(1);
                        locationAvailability.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 1 is IBinder.FLAG_ONEWAY, so transact does not wait for the receiver
                    // and no reply parcel is passed.
                    this.remote.transact(2, data, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even if transact throws.
                    data.recycle();
                }
            }

            @Override
            public void notifyLocationResult(LocationResult locationResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.location.ILocationCallback");
                    if (locationResult != null) {
                        data.writeInt(1);
                        locationResult.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static LocationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
            // A binder living in the same process yields its own LocationCallback, which is used
            // directly without parceling; any other binder is wrapped in a proxy.
            return (localInterface == null || !(localInterface instanceof LocationCallback)) ? new LocationCallbackProxy(iBinder) : (LocationCallback) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            LocationResult locationResult = null;
            LocationAvailability locationAvailability = null;
            switch (code) {
                case 1:
                    // enforceInterface rejects a parcel whose token does not match the descriptor
                    // written by the proxy.
                    parcel.enforceInterface("com.google.android.gms.location.ILocationCallback");
                    if (parcel.readInt() != 0) {
                        locationResult = LocationResult.CREATOR.createFromParcel(parcel);
                    }
                    notifyLocationResult(locationResult);
                    return true;
                case 2:
                    parcel.enforceInterface("com.google.android.gms.location.ILocationCallback");
                    if (parcel.readInt() != 0) {
                        locationAvailability = (LocationAvailability) LocationAvailability.CREATOR.createFromParcel(parcel);
                    }
                    notifyLocationAvailability(locationAvailability);
                    return true;
                // IBinder.INTERFACE_TRANSACTION: the stub replies with its descriptor so a caller
                // can check which interface this binder implements.
                case 1598968902:
                    reply.writeString("com.google.android.gms.location.ILocationCallback");
                    return true;
                default:
                    return super.onTransact(code, parcel, reply, flags);
            }
        }
    }

    void notifyLocationAvailability(LocationAvailability locationAvailability) throws RemoteException;

    void notifyLocationResult(LocationResult locationResult) throws RemoteException;
}
