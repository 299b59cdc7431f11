/*
 * Declares the sign-in operations run against a GoogleApiClient: get a sign-in Intent, read its
 * result back, sign out, and revoke access.
 */
package com.solrerio;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public interface SignInApi {
    Intent getSignInIntent(GoogleApiClient googleApiClient);

    PendingResult<Status> revokeAccess(GoogleApiClient googleApiClient);

    SignInResult parseSignInResult(Intent intent);

    PendingResult<Status> signOut(GoogleApiClient googleApiClient);
}
