/*
 * Defines a Binder callback that delivers one DataPoint per call across processes. Stub is the
 * receiving side: it registers itself under the interface descriptor, and onTransact turns code 1
 * into a call to onDataPoint. Proxy is the sending side: it writes the descriptor, a presence flag
 * and the DataPoint into a Parcel and sends it as a one-way transaction. asInterface chooses
 * between them and returns the local object when the binder lives in the same process.
 */
package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.data.DataPoint;

public interface DataSourceListener extends IInterface {

    public static abstract class Stub extends Binder implements DataSourceListener {

        static class Proxy implements DataSourceListener {
            /**
             * The binder of the receiving side; every onDataPoint call is forwarded to it through
             * transact.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onDataPoint(DataPoint dataPoint) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.fitness.data.IDataSourceListener");
                    // A leading int of 1 or 0 tells the receiver whether a DataPoint follows,
                    // which lets null be sent. onTransact reads the same flag before anything
                    // else.
                    if (dataPoint != null) {
                        data.writeInt(1);
                        dataPoint.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way call: no reply parcel is expected.
                    this.remote.transact(1, data, null, 1);
                } finally {
                    // Placed in finally so that the pooled Parcel is returned even when transact
                    // throws RemoteException.
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface find
            // it in asInterface.
            attachInterface(this, "com.google.android.gms.fitness.data.IDataSourceListener");
        }

        public static DataSourceListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.fitness.data.IDataSourceListener");
            // A local match means the caller is in the same process, so calls reach the object
            // directly without parceling. Otherwise a Proxy wraps the binder. A null binder gives
            // null.
            return (localInterface == null || !(localInterface instanceof DataSourceListener)) ? new Proxy(binder) : (DataSourceListener) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Throws if the incoming interface token differs from this descriptor, so a
                    // mismatched caller is rejected before any data is read.
                    data.enforceInterface("com.google.android.gms.fitness.data.IDataSourceListener");
                    onDataPoint(data.readInt() != 0 ? DataPoint.CREATOR.createFromParcel(data) : null);
                    return true;
                // This is IBinder.INTERFACE_TRANSACTION; it answers a descriptor query by writing
                // the interface name into the reply.
                case 1598968902:
                    reply.writeString("com.google.android.gms.fitness.data.IDataSourceListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void onDataPoint(DataPoint dataPoint) throws RemoteException;
}
