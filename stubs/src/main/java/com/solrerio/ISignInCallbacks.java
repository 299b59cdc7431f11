// Stand-in for Google Play services' ISignInCallbacks: the binder interface on which the sign-in
// service answers. The stand-in service runs in the app, so only local callbacks are needed.
package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface ISignInCallbacks extends IInterface {
    void onSignIn(GoogleSignInAccount account, Status status) throws RemoteException;

    void onSignOut(Status status) throws RemoteException;

    void onRevoke(Status status) throws RemoteException;

    abstract class Stub extends Binder implements ISignInCallbacks {
        private static final String DESCRIPTOR = "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISignInCallbacks asInterface(IBinder binder) {
            // Remote binders give null; AIDL's asInterface wraps them in a proxy.
            return binder == null ? null : (ISignInCallbacks) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
