/*
 * Runs a Google sign-in through a GoogleApiClient built for one FragmentActivity. getInstance
 * creates and connects the client, and when the activity changes it first disconnects the previous
 * manager. loginWithGoogle moves to the main thread, attaches the shared ResultFragment and starts
 * the Google screen with REQUEST_SIGN_IN. The fragment listener parses the result and passes the
 * account's id token to MFLoginFacebookManager.logInEvlariaServer.
 */
package com.evlaria.frameworks.profile;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.request.MFSignInGoogleRequest;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.solrerio.GoogleApiClient;
import com.solrerio.SignInResult;

/**
 * Signs in with Google: the account's id token becomes the bearer of /oauth/google/token (see
 * MFLoginFacebookManager.logInEvlariaServer). One manager per activity, until onDestroy().
 */
public class MFLoginGoogleManager {
    private static final String TAG = MFLoginGoogleManager.class.getSimpleName();
    /**
     * The request code the fragment listener checks, so results of other screens started from the
     * same fragment are ignored.
     */
    private static final int REQUEST_SIGN_IN = 9001;
    private static MFLoginGoogleManager instance;

    private final FragmentActivity activity;
    private final GoogleApiClient googleApiClient;

    private MFLoginGoogleManager(FragmentActivity activity) {
        this.activity = activity;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleApiClient = new GoogleApiClient.Builder(activity).addApi2(Auth.GOOGLE_SIGN_IN_API, options).build();
        googleApiClient.connect();
    }

    public static synchronized MFLoginGoogleManager getInstance(FragmentActivity activity) {
        // With no manager yet, or a different activity, onDestroy disconnects the old client
        // before a new one is built. The same activity gets the existing manager back.
        if (instance == null || instance.activity != activity) {
            onDestroy();
            instance = new MFLoginGoogleManager(activity);
        }
        return instance;
    }

    public void loginWithGoogle(final MFProfile.SocialLoginCallback callback) {
        // As for Facebook: the sign-in use case calls this off the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startSignIn(callback);
            }
        });
    }

    private void startSignIn(final MFProfile.SocialLoginCallback callback) {
        MFLoginFacebookManager.ResultFragment fragment = MFLoginFacebookManager.ResultFragment.attach(activity,
                new MFLoginFacebookManager.ResultFragment.Listener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (requestCode != REQUEST_SIGN_IN) {
                            return;
                        }
                        SignInResult result = Auth.GoogleSignInApi.parseSignInResult(data);
                        // On success the account's id token goes to the server step. A cancel
                        // gives CANCELLED, and anything else, including a null result, gives ERROR
                        // with the status code wrapped in a ConnectionResult.
                        if (result != null && result.isSuccess()) {
                            MFLoginFacebookManager.logInEvlariaServer(activity.getApplicationContext(),
                                    result.getAccount().getIdToken(), MFUser.AuthType.GOOGLE,
                                    new MFSignInGoogleRequest(activity.getApplicationContext()), callback);
                        } else if (result != null && result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                            callback.onCompletion(MFProfile.SocialLoginCallback.Result.CANCELLED);
                        } else {
                            // When there is no result to read, the code reported is
                            // ConnectionResult.INTERNAL_ERROR.
                            int code = result != null ? result.getStatus().getStatusCode() : ConnectionResult.INTERNAL_ERROR;
                            MFLogger.e(TAG, "Google login failed with " + code);
                            callback.onCompletionWithError(MFProfile.SocialLoginCallback.Result.ERROR, new ConnectionResult(code));
                        }
                    }
                });
        fragment.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), REQUEST_SIGN_IN);
    }

    public void logOut() {
        // Signing out needs a connected client; otherwise nothing is done.
        if (googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient);
        }
    }

    /**
     * Static so that getInstance can drop the old manager. After this runs, the next getInstance
     * builds and connects a new client.
     */
    public static synchronized void onDestroy() {
        if (instance != null) {
            instance.googleApiClient.disconnect();
            instance = null;
        }
    }
}
