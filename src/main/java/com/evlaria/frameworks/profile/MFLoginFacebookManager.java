/*
 * Runs a Facebook sign-in and the server steps that every social sign-in shares. loginWithFacebook
 * registers a Facebook callback, then on the main thread attaches a ResultFragment that forwards
 * its results to the CallbackManager, and starts the Facebook screen from that fragment. A
 * provider token, whether from Facebook, Google or Weibo, goes to logInEvlariaServer. That method
 * swaps the token into the stored access token, runs the given sign-in request, stores the
 * returned session and only then calls fetchCurrentUser, whose outcome picks the Result passed to
 * the callback.
 */
package com.evlaria.frameworks.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.common.model.Profile;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFSignInFacebookRequest;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Signs in with Facebook: the Facebook token becomes the bearer of /oauth/facebook/token, whose
 * session is stored, then the user is fetched; a user who has not completed registration is a
 * NEW_USER. The social sign-ins share that server step (logInEvlariaServer) and receive the
 * sign-in screen's result through a ResultFragment added to the calling activity.
 */
public class MFLoginFacebookManager {
    private static final String TAG = MFLoginFacebookManager.class.getSimpleName();
    /**
     * Created eagerly; the manager holds no fields of its own, so one instance serves every
     * activity.
     */
    private static final MFLoginFacebookManager instance = new MFLoginFacebookManager();

    public static MFLoginFacebookManager getInstance() {
        return instance;
    }

    public void loginWithFacebook(final Activity activity, final MFProfile.SocialLoginCallback callback) {
        // A new CallbackManager is made for each sign-in. Only the ResultFragment listener below
        // feeds it results, so it must be the one registered with LoginManager here.
        final CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Context context = activity.getApplicationContext();
                // The Facebook access token string becomes the provider token, and the request is
                // built with the application context.
                logInEvlariaServer(context, loginResult.getAccessToken().getToken(), MFUser.AuthType.FACEBOOK,
                        new MFSignInFacebookRequest(context), callback);
            }

            @Override
            public void onCancel() {
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.CANCELLED);
            }

            @Override
            public void onError(FacebookException error) {
                MFLogger.e(TAG, "Facebook login failed: " + error);
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
            }
        });
        // The sign-in use case calls this on its own thread; fragments are added on the main one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment is attached, and its listener set, before the Facebook screen
                // starts, so both are in place when that screen returns its result.
                ResultFragment fragment = ResultFragment.attach(activity, new ResultFragment.Listener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        callbackManager.onActivityResult(requestCode, resultCode, data);
                    }
                });
                // Starting from the fragment makes the result arrive in
                // ResultFragment.onActivityResult rather than in the activity. Only public_profile
                // and email are requested.
                LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));
            }
        });
    }

    /**
     * Stores the provider's token as the bearer, asks the server for a session with the given
     * request, stores it, then fetches the user. A refused token leaves the session as it was.
     */
    static void logInEvlariaServer(final Context context, String providerToken, MFUser.AuthType authType,
                                   MFBaseRequest request, final MFProfile.SocialLoginCallback callback) {
        // The previous token and auth type are read first so that onFail can put them back. The
        // provider token must be stored before execute, because the sign-in request is sent with
        // the stored token as its bearer.
        final String accessToken = MFProfileUtils.getInstance().getUserAccessToken(context);
        final String userAuthType = MFProfileUtils.getInstance().getUserAuthType(context);
        MFProfileUtils.getInstance().setUserAccessToken(context, providerToken);
        MFProfileUtils.getInstance().setUserAuthType(context, authType.getValue());
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // The cast relies on the given request producing an MFLoginResponse. The session
                // token overwrites the provider token, while the auth type set above is kept.
                Profile profile = ((MFLoginResponse) response).getProfile();
                MFProfileUtils.getInstance().setUserAccessToken(context, profile.getAccessToken());
                MFProfileUtils.getInstance().setUserId(context, profile.getUid());
                MFProfileUtils.getInstance().setUserObjectId(context, profile.getObjectId());
                // The user is fetched only after the new session is stored, so that request
                // carries the session token rather than the provider's.
                fetchCurrentUser(context, callback);
            }

            @Override
            public void onFail(int statusCode, MFResponse response) {
                MFLogger.e(TAG, "Social log in failed " + statusCode);
                MFProfileUtils.getInstance().setUserAccessToken(context, accessToken);
                MFProfileUtils.getInstance().setUserAuthType(context, userAuthType);
                // A 503 or 504 maps to ERROR_SERVER_UNAVAILABLE. Every other status, for example
                // 401 for a refused token, maps to ERROR.
                callback.onCompletion(statusCode == 503 || statusCode == 504
                        ? MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE
                        : MFProfile.SocialLoginCallback.Result.ERROR);
            }
        });
    }

    private static void fetchCurrentUser(Context context, final MFProfile.SocialLoginCallback callback) {
        MFNetwork.getInstance(context).execute(new MFGetCurrentUserRequest(context), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // The profile-change listener is optional. When present, it receives
                // MFProfile.getCurrentUser() before the sign-in callback completes.
                MFProfile.OnProfileChange onProfileChange = MFProfile.getInstance().getProfileChangeCallback();
                if (onProfileChange != null) {
                    onProfileChange.onProfileChange(MFProfile.getInstance().getCurrentUser());
                }
                // A user whose registration is not complete gets NEW_USER, the same result as a
                // 401 or 404 below.
                callback.onCompletion(((MFGetCurrentUserResponse) response).isRegistrationComplete()
                        ? MFProfile.SocialLoginCallback.Result.SUCCESS
                        : MFProfile.SocialLoginCallback.Result.NEW_USER);
            }

            @Override
            public void onFail(int statusCode, MFResponse response) {
                // Unlike a failed sign-in, a failed fetch leaves the new session stored. A 401 or
                // 404 maps to NEW_USER, a 503 or 504 to ERROR_SERVER_UNAVAILABLE, and any other
                // status to ERROR.
                switch (statusCode) {
                    case 401:
                    case 404:
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.NEW_USER);
                        break;
                    case 503:
                    case 504:
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE);
                        break;
                    default:
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                        break;
                }
            }
        });
    }

    /**
     * A fragment without a view that hands the results of the screens it starts to a listener,
     * so that a sign-in needs nothing from the calling activity.
     */
    public static class ResultFragment extends Fragment {
        /**
         * A fragment-manager tag, not a log tag, and it shadows the outer TAG. attach looks the
         * fragment up by it, so repeated sign-ins reuse one fragment per activity.
         */
        private static final String TAG = "MFProfile.ResultFragment";
        private Listener listener;

        /**
         * Reuses the activity's fragment or adds a new one, and replaces its listener on every
         * call, so only the latest sign-in receives results.
         */
        static ResultFragment attach(Activity activity, Listener listener) {
            ResultFragment fragment = (ResultFragment) activity.getFragmentManager().findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state. executePendingTransactions attaches the fragment at once,
                // because a fragment must be attached before it can call startActivityForResult.
                activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                activity.getFragmentManager().executePendingTransactions();
            }
            fragment.listener = listener;
            return fragment;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A recreated fragment has no listener until attach runs again, and any result that
            // arrives before then is dropped.
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }

        interface Listener {
            void onActivityResult(int requestCode, int resultCode, Intent data);
        }
    }
}
