/*
 * Carries three sign-in calls (sign in, sign out and revoke access) over Binder, each with a
 * callback binder and optional options. asInterface turns an IBinder into an ISignInService: in
 * the same process it returns the stub implementation itself, and otherwise a SignInServiceProxy
 * that writes each call into a Parcel and transacts it. On the receiving side, onTransact reads
 * the same layout back, rebuilds the callback and options, and calls the abstract method the
 * concrete service implements. Proxy and stub must agree on codes 101 to 103 and on the field
 * order: interface token, callback binder, presence flag, options.
 */
package com.solrerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface ISignInService extends IInterface {

    public static abstract class SignInServiceStub extends Binder implements ISignInService {

        static class SignInServiceProxy implements ISignInService {
            /**
             * The remote end; each proxy call is sent through it with transact.
             */
            private IBinder remoteBinder;

            SignInServiceProxy(IBinder remote) {
                this.remoteBinder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            @Override
            public void signIn(ISignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
                // Both parcels come from the Parcel pool and go back in the finally block, even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInService");
                    // A null callback is still written, as a null binder, so the stub's reads stay
                    // aligned.
                    IBinder iBinder = callback != null ? callback.asBinder() : null;
                    _data.writeStrongBinder(iBinder);
                    // Presence flag: 1 followed by the options' own parcel form, or 0 alone for
                    // null; onTransact tests readInt() != 0 before reading options, so both sides
                    // stay in step.
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 101 selects signIn in onTransact; flags 0 makes this a blocking two-way
                    // call that fills _reply.
                    this.remoteBinder.transact(101, _data, _reply, 0);
                    // Throws here any exception the remote side recorded in the reply; on success
                    // it consumes the header that writeNoException wrote.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void signOut(ISignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInService");
                    IBinder iBinder = callback != null ? callback.asBinder() : null;
                    _data.writeStrongBinder(iBinder);
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Same layout as signIn, under code 102.
                    this.remoteBinder.transact(102, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void revokeAccess(ISignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInService");
                    IBinder iBinder = callback != null ? callback.asBinder() : null;
                    _data.writeStrongBinder(iBinder);
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Same layout again, under code 103.
                    this.remoteBinder.transact(103, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static ISignInService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process under this
            // descriptor; a missing or wrongly typed one falls back to a proxy that marshals every
            // call.
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
            if (iin == null || !(iin instanceof ISignInService)) {
                return new SignInServiceProxy(binder);
            }
            return (ISignInService) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Starts as null, so a 0 presence flag hands null options to the handler; each case
            // returns before another could see its value.
            GoogleSignInOptions googleSignInOptions = null;
            ISignInCallbacks callbacks;
            switch (code) {
                case 101:
                    // The token check comes first, and the reads after it must follow the proxy's
                    // write order exactly.
                    data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
                    // Wraps the received binder so the service can call back into the caller's
                    // process.
                    callbacks = ISignInCallbacks.Stub.asInterface(data.readStrongBinder());
                    if (data.readInt() != 0) {
                        googleSignInOptions = (GoogleSignInOptions) GoogleSignInOptions.CREATOR.createFromParcel(data);
                    }
                    signIn(callbacks, googleSignInOptions);
                    // Marks the reply as exception-free, which the proxy's readException expects.
                    reply.writeNoException();
                    return true;
                case 102:
                    data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
                    callbacks = ISignInCallbacks.Stub.asInterface(data.readStrongBinder());
                    if (data.readInt() != 0) {
                        googleSignInOptions = (GoogleSignInOptions) GoogleSignInOptions.CREATOR.createFromParcel(data);
                    }
                    signOut(callbacks, googleSignInOptions);
                    reply.writeNoException();
                    return true;
                case 103:
                    data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
                    callbacks = ISignInCallbacks.Stub.asInterface(data.readStrongBinder());
                    if (data.readInt() != 0) {
                        googleSignInOptions = (GoogleSignInOptions) GoogleSignInOptions.CREATOR.createFromParcel(data);
                    }
                    revokeAccess(callbacks, googleSignInOptions);
                    reply.writeNoException();
                    return true;
                // interface descriptor query
                case 1598968902:
                    reply.writeString("com.google.android.gms.auth.api.signin.internal.ISignInService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Implementations receive null options whenever the caller passed null, since the parcel then
     * holds only the 0 flag.
     */
    void revokeAccess(ISignInCallbacks iSignInCallbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException;

    void signIn(ISignInCallbacks iSignInCallbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException;

    void signOut(ISignInCallbacks iSignInCallbacks, GoogleSignInOptions googleSignInOptions) throws RemoteException;
}
