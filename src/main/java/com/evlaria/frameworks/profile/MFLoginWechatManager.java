/*
 * Drives a WeChat sign-in through a chain of asynchronous callbacks. The WeChat app is asked for
 * an authorization code, which is exchanged for a WeChat access token, which is used to sign in to
 * the backend and then to fetch the current user. Each stage reports through the same
 * SocialLoginCallback, either with a final result or by starting the next stage. App id and secret
 * live in the shared WechatUtils instance, so setWechatConfigKeys must run before loginWithWechat.
 * A main-thread timer reports ERROR if WeChat gives no answer within the timeout.
 */
package com.evlaria.frameworks.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.common.model.Profile;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.evlaria.frameworks.profile.request.MFGetWechatAccessTokenRequest;
import com.evlaria.frameworks.profile.request.MFSignInWechatRequest;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.response.MFGetWechatAccessTokenResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.evlaria.frameworks.profile.utils.WechatUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class MFLoginWechatManager implements IWXAPIEventHandler {
    private static final String TAG = MFLoginWechatManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static MFLoginWechatManager instance = new MFLoginWechatManager();
    /**
     * 2 * 60 * 1000 = 120000 milliseconds, which is two minutes.
     */
    private static final long LOGIN_TIMEOUT = 2 * 60 * 1000;

    /**
     * Set by each of the four WeChat auth callbacks; the timeout runnable reads it to decide
     * whether WeChat ever answered.
     */
    private boolean isReturnedCallback;

    /**
     * The keys are stored on the WechatUtils singleton, and the access-token exchange in
     * loginWithWechat reads them back from there.
     */
    public void setWechatConfigKeys(String appId, String secretKey) {
        WechatUtils.sharedInstance().setAppId(appId);
        WechatUtils.sharedInstance().setSecretKey(secretKey);
    }

    public static MFLoginWechatManager getInstance() {
        return instance;
    }

    /**
     * Hands a redelivered intent to WechatUtils with this object as the handler, so WeChat events
     * come back through onReq and onResp.
     */
    public void onNewIntent(Intent intent) {
        WechatUtils.sharedInstance().handleIntent(intent, this);
    }

    /**
     * Resetting the flag before posting the timer matters: a value left at true from an earlier
     * login would silence the new timeout.
     */
    public void loginWithWechat(final Activity activity, final MFProfile.SocialLoginCallback callback) {
        WechatUtils.sharedInstance().initialize(activity);
        WechatUtils.sharedInstance().handleIntent(activity.getIntent(), this);
        isReturnedCallback = false;
        // Report an error if WeChat has not answered within the timeout
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is set only when WeChat answers, not after the network stages, so the
                // timer covers only the wait for WeChat. A slow access-token or server call is
                // never reported by this runnable.
                if (!isReturnedCallback) {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                }
            }
        }, LOGIN_TIMEOUT);
        WechatUtils.sharedInstance().startAuthorize(activity, new WechatUtils.AuthCallback() {
            @Override
            public void onAuthSuccess(String code) {
                isReturnedCallback = true;
                MFLogger.d(TAG, "Wechat onAuthSuccess");
                MFLogger.d(TAG, "Wechat step 1: Login using wechat success");
                // The one-time WeChat code is exchanged together with the stored secret and app
                // id; this runs only after WeChat returns a code.
                MFGetWechatAccessTokenRequest request = new MFGetWechatAccessTokenRequest(activity.getApplicationContext(), code, WechatUtils.sharedInstance().getSecretKey(), WechatUtils.sharedInstance().getAppId());
                MFNetwork.getInstance(activity.getApplicationContext()).execute(request, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        // The response is cast directly, so the network layer must return an
                        // MFGetWechatAccessTokenResponse for this request type.
                        String accessToken = ((MFGetWechatAccessTokenResponse) response).getAccessToken();
                        MFLogger.d(TAG, "Wechat step 2: Get access token from wechat success");
                        logInEvlariaServer(activity, accessToken, callback);
                    }

                    @Override
                    public void onFail(int code, MFResponse response) {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                    }
                });
            }

            @Override
            public void onAuthCancel() {
                isReturnedCallback = true;
                MFLogger.d(TAG, "Wechat onAuthCancel");
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.CANCELLED);
            }

            @Override
            public void onAuthFailed() {
                isReturnedCallback = true;
                MFLogger.d(TAG, "Wechat onAuthFailed");
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
            }

            @Override
            public void onAuthAppNotInstalled() {
                isReturnedCallback = true;
                MFLogger.d(TAG, "Wechat onAuthAppNotInstalled");
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
            }
        });
    }

    /**
     * Stores the WeChat token and auth type, then signs in to the backend. On success it always
     * continues to fetchCurrentUserFromServer, which gives the final result.
     */
    private void logInEvlariaServer(final Context context, final String accessToken, final MFProfile.SocialLoginCallback callback) {
        // When the basic URL equals this fixed test URL, only the WeChat token is stored and
        // SUCCESS is reported at once. Neither the sign-in nor the user fetch runs, and the auth
        // type is not saved.
        if (MFProfileUtils.getInstance().getBasicUrl(context).equals("https://fake.frameworks.tested.com")) {
            MFLogger.d(TAG, "Login with test url, no need to call server for authenticate");
            MFProfileUtils.getInstance().setUserAccessToken(context, accessToken);
            callback.onCompletion(MFProfile.SocialLoginCallback.Result.SUCCESS);
        } else {
            // The token and auth type are saved before the request is built, and the sign-in
            // request receives only a context.
            MFProfileUtils.getInstance().setUserAccessToken(context.getApplicationContext(), accessToken);
            MFProfileUtils.getInstance().setUserAuthType(context, MFUser.AuthType.WECHAT.getValue());

            MFSignInWechatRequest request = new MFSignInWechatRequest(context.getApplicationContext());
            MFNetwork.getInstance(context.getApplicationContext()).execute(request, new MFNetwork.MFServerResultCallback() {
                @Override
                public void onSuccess(MFResponse response) {
                    Profile profile = null;
                    MFLoginResponse loginResponse = (MFLoginResponse) response;
                    profile = loginResponse.getProfile();
                    // With no profile in the response, the WeChat token stays as the stored user
                    // token and no id is saved, yet the flow still goes on to fetch the user.
                    if (profile != null) {
                        // The token issued by the server replaces the WeChat token stored before
                        // the request.
                        MFProfileUtils.getInstance().setUserAccessToken(context, profile.getAccessToken());
                        MFProfileUtils.getInstance().setUserId(context, profile.getUid());
                        MFProfileUtils.getInstance().setUserObjectId(context, profile.getObjectId());
                    }
                    MFLogger.d(TAG, "Wechat step 3: Login server with wechat token success");
                    fetchCurrentUserFromServer(context, callback);
                }

                @Override
                public void onFail(int statusCode, MFResponse response) {
                    MFLogger.e(TAG, "Wechat Log in fail " + statusCode);
                    // Only gateway-style codes are told apart: 503 or 504 gives
                    // ERROR_SERVER_UNAVAILABLE, and anything else, such as 400 or 500, gives
                    // ERROR.
                    if (statusCode == 503 || statusCode == 504) {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR_SERVER_UNAVAILABLE);
                    } else {
                        callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                    }
                }
            });
        }
    }

    /**
     * Last stage: it decides between SUCCESS and NEW_USER from the server's registration flag and
     * maps failure codes to results.
     */
    private void fetchCurrentUserFromServer(final Context context, final MFProfile.SocialLoginCallback callback) {
        MFGetCurrentUserRequest request = new MFGetCurrentUserRequest(context);
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFGetCurrentUserResponse getCurrentUserResponse = (MFGetCurrentUserResponse) response;
                MFLogger.d(TAG, "Step 3: Fetch user data from server with wechat success, isRegistrationComplete: " + getCurrentUserResponse.isRegistrationComplete());
                // Any profile-change listener is notified with the current user before the login
                // callback runs, so listeners see the new user first.
                MFProfile.OnProfileChange onProfileChange = MFProfile.getInstance().getProfileChangeCallback();
                if (onProfileChange != null) {
                    onProfileChange.onProfileChange(MFProfile.getInstance().getCurrentUser());
                }
                // A signed-in account whose registration is incomplete is reported as NEW_USER
                // rather than SUCCESS.
                if (getCurrentUserResponse.isRegistrationComplete()) {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.SUCCESS);
                } else {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.NEW_USER);
                }
            }

            @Override
            public void onFail(int statusCode, MFResponse response) {
                // 401 or 404 gives NEW_USER, 503 or 504 gives ERROR_SERVER_UNAVAILABLE, and any
                // other code gives ERROR; for example, 404 gives NEW_USER and 500 gives ERROR.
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
     * Forwards to WechatUtils, which holds the auth callback registered in startAuthorize.
     */
    @Override
    public void onReq(BaseReq request) {
        WechatUtils.sharedInstance().onReq(request);
    }

    /**
     * Responses from WeChat reach the AuthCallback only through this forwarding.
     */
    @Override
    public void onResp(BaseResp response) {
        WechatUtils.sharedInstance().onResp(response);
    }
}
