// Stand-in for Google Play services' Auth: the Google sign-in API and its calls.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.solrerio.ApiClientBase;
import com.solrerio.AuthApiConstants;
import com.solrerio.ClientSettings;
import com.solrerio.GoogleApiClient;
import com.solrerio.SignInApi;
import com.solrerio.SignInApiImpl;
import com.solrerio.SignInClientImpl;

public final class Auth {
    public static final ApiClientBase<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new ApiClientBase<>("Auth.GOOGLE_SIGN_IN_API", new ApiClientBase.ClientBuilder<SignInClientImpl, GoogleSignInOptions>() {
        @Override
        public SignInClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            // Drops the client settings, options and failure listener, which Play services' own
            // builder passes on to the sign-in client.
            return new SignInClientImpl(context, looper, connectionCallbacks);
        }
    }, AuthApiConstants.GOOGLE_SIGN_IN_CLIENT_KEY);
    public static final SignInApi GoogleSignInApi = new SignInApiImpl();

    private Auth() {
    }
}
