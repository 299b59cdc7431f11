// Stand-in for Google Play services' map snapshot callback.
package com.solrerio;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOnBitmapLoadedCallback extends IInterface {
    void onBitmapReady(Bitmap bitmap) throws RemoteException;

    void onWrappedBitmapReady(IObjectWrapper bitmap) throws RemoteException;

    /**
     * Unlike AIDL stubs, it attaches no descriptor and handles no transactions.
     */
    abstract class OnBitmapLoadedCallbackStub extends Binder implements IOnBitmapLoadedCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
