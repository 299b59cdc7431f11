/*
 * Implements the sign-in API on GoogleApiClient: signOut and revokeAccess first clear the stored
 * default account and call maybeSignOut on every active client, then queue a call that invokes the
 * matching ISignInService method with a callback. That callback's onSignOut or onRevoke passes the
 * service's Status on as the call's result. parseSignInResult reads the account and status extras
 * back from a result Intent.
 */
package com.solrerio;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInApiImpl implements SignInApi {

    class SignOutCall extends BaseSignInCall<Status> {

        class SignOutCallback extends SignInCallbackAdapter {
            @Override
            public void onSignOut(Status status) throws RemoteException {
                // Hands the status sent back by the service to setResult of the enclosing call.
                setResult(status);
            }
        }

        SignOutCall(GoogleApiClient googleApiClient) {
            super(googleApiClient);
        }

        /**
         * Calls signOut on the client's service with a new SignOutCallback and that client's
         * sign-in options.
         */
        @Override
        protected void execute(SignInClientImpl signInClientImpl) throws RemoteException {
            ((ISignInService) signInClientImpl.getService()).signOut(new SignOutCallback(), signInClientImpl.getSignInOptions());
        }

        @Override
        protected Status createFailedResult(Status status) {
            return status;
        }
    }

    class RevokeAccessCall extends BaseSignInCall<Status> {

        class RevokeAccessCallback extends SignInCallbackAdapter {
            @Override
            public void onRevoke(Status status) throws RemoteException {
                setResult(status);
            }
        }

        RevokeAccessCall(GoogleApiClient googleApiClient) {
            super(googleApiClient);
        }

        @Override
        protected void execute(SignInClientImpl signInClientImpl) throws RemoteException {
            ((ISignInService) signInClientImpl.getService()).revokeAccess(new RevokeAccessCallback(), signInClientImpl.getSignInOptions());
        }

        @Override
        protected Status createFailedResult(Status status) {
            return status;
        }
    }

    abstract class BaseSignInCall<R extends Result> extends ApiMethodImpl<R, SignInClientImpl> {
        public BaseSignInCall(GoogleApiClient googleApiClient) {
            // Each call is tied to the client registered under
            // AuthApiConstants.SIGN_IN_CLIENT_KEY.
            super(AuthApiConstants.SIGN_IN_CLIENT_KEY, googleApiClient);
        }
    }

    @Override
    public Intent getSignInIntent(GoogleApiClient googleApiClient) {
        Preconditions.checkNotNull(googleApiClient);
        // Uses GOOGLE_SIGN_IN_CLIENT_KEY, a different key from the one the queued calls use.
        return googleApiClient.getClient(AuthApiConstants.GOOGLE_SIGN_IN_CLIENT_KEY).getSignInIntent();
    }

    @Override
    public PendingResult<Status> signOut(GoogleApiClient googleApiClient) {
        // Local state is cleared before the remote call is queued, so the stored default is gone
        // even if the remote sign-out fails.
        SignInAccountStore.getInstance(googleApiClient.getContext()).clearDefaultAccount();
        for (GoogleApiClient client : GoogleApiClient.getActiveClients()) {
            client.maybeSignOut();
        }
        return googleApiClient.execute(new SignOutCall(googleApiClient));
    }

    @Override
    public PendingResult<Status> revokeAccess(GoogleApiClient googleApiClient) {
        SignInAccountStore.getInstance(googleApiClient.getContext()).clearDefaultAccount();
        for (GoogleApiClient client : GoogleApiClient.getActiveClients()) {
            client.maybeSignOut();
        }
        return googleApiClient.execute(new RevokeAccessCall(googleApiClient));
    }

    @Override
    public SignInResult parseSignInResult(Intent intent) {
        // Returns null for a null Intent or one with neither extra; with only a status present,
        // the account is null and that status is kept.
        if (intent == null || (!intent.hasExtra("googleSignInStatus") && !intent.hasExtra("googleSignInAccount"))) {
            return null;
        }
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
        Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
        // A returned account always means success, whatever status was sent along
        if (googleSignInAccount != null) {
            status = Status.bcf;
        }
        return new SignInResult(googleSignInAccount, status);
    }
}
