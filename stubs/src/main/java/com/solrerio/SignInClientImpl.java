// Stand-in for Google Play services' Google sign-in client. There is no Google account to sign in
// with: the service and the sign-in screen answer a sign-in as cancelled (status 12501) and
// sign-out and revoke as done.
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

public class SignInClientImpl extends GmsClient implements SignInClient {
    private final GoogleSignInOptions signInOptions = new GoogleSignInOptions();
    private final ISignInService service = new ISignInService.SignInServiceStub() {
        @Override
        public void signIn(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
            callbacks.onSignIn(null, new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }

        @Override
        public void signOut(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
            callbacks.onSignOut(Status.bcf);
        }

        @Override
        public void revokeAccess(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
            callbacks.onRevoke(Status.bcf);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    public SignInClientImpl(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        super(context, looper, connectionCallbacks);
    }

    /** The client's builder, for a sign-in API. */
    public static final class Builder extends ApiClientBase.ClientBuilder<SignInClientImpl, SignInOptions> {
        @Override
        public SignInClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, SignInOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            // Options, client settings and the failure listener are dropped, so getSignInOptions
            // gives defaults, unlike Play services, whose client keeps them.
            return new SignInClientImpl(context, looper, connectionCallbacks);
        }
    }

    public ISignInService getService() {
        return service;
    }

    public GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }

    /** Opens the sign-in screen, which answers as cancelled. */
    public Intent getSignInIntent() {
        return new Intent(getContext(), SignInHubActivity.class);
    }

    @Override
    public boolean providesSignIn() {
        return true;
    }
}
