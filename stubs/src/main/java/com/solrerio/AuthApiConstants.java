// Stand-in for Google Play services' sign-in API constants: the keys of the sign-in clients.
package com.solrerio;

public final class AuthApiConstants {
    public static final ApiClientBase.ClientKey<SignInClientImpl> GOOGLE_SIGN_IN_CLIENT_KEY = new ApiClientBase.ClientKey<>();
    /** The calls of the Google sign-in API run on its client. */
    public static final ApiClientBase.ClientKey<SignInClientImpl> SIGN_IN_CLIENT_KEY = GOOGLE_SIGN_IN_CLIENT_KEY;

    private AuthApiConstants() {
    }
}
