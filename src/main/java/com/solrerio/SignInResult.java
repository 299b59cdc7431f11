/*
 * Pairs a sign-in account, which may be null, with the Status of the attempt; isSuccess defers to
 * that status's Iy().
 */
package com.solrerio;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInResult implements Result {
    private GoogleSignInAccount account;
    private Status status;

    public SignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
        this.account = googleSignInAccount;
        this.status = status;
    }

    public GoogleSignInAccount getAccount() {
        return this.account;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public boolean isSuccess() {
        // Requires a non-null status; the account is not consulted.
        return this.status.Iy();
    }
}
