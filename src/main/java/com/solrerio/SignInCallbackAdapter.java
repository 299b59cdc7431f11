/*
 * Gives every sign-in callback a default body that throws UnsupportedOperationException, so a
 * subclass overrides just the callback it expects and any other callback fails at once.
 */
package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInCallbackAdapter extends ISignInCallbacks.Stub {
    @Override
    public void onSignIn(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignOut(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRevoke(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
