/*
 * Declares a single remote call, revoke, plus an abstract Binder stub for a service to extend: the
 * stub registers itself under the interface descriptor and, in onTransact, turns transaction code
 * 1 into a revoke() call.
 */
package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRevocationService extends IInterface {

    public static abstract class RevocationServiceStub extends Binder implements IRevocationService {

        public RevocationServiceStub() {
            // Attaching the descriptor lets queryLocalInterface on this binder return the stub
            // itself to same-process callers.
            attachInterface(this, "com.google.android.gms.auth.api.signin.internal.IRevocationService");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface rejects a parcel whose interface token differs, so a caller
                    // must write this same descriptor first; nothing is written to the reply for
                    // this code.
                    data.enforceInterface("com.google.android.gms.auth.api.signin.internal.IRevocationService");
                    revoke();
                    return true;
                // interface descriptor query
                case 1598968902:
                    reply.writeString("com.google.android.gms.auth.api.signin.internal.IRevocationService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void revoke() throws RemoteException;
}
