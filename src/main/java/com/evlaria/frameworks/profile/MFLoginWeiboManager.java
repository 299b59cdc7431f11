/*
 * Runs a Weibo sign-in through the Weibo SDK's SsoHandler. setWeiboConfigKeys has to come first,
 * because loginWithWeibo builds the AuthInfo from those keys before it starts authorization and
 * keeps the handler. The activity must forward its activity results to authorizeCallBack so the
 * handler can finish. A valid token is then sent to MFLoginFacebookManager.logInEvlariaServer.
 */
package com.evlaria.frameworks.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.request.MFSignInWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Signs in with Weibo: the Weibo token becomes the bearer of /oauth/weibo/token (see
 * MFLoginFacebookManager.logInEvlariaServer). The Weibo screen's result comes back through the
 * activity's authorizeCallBack.
 */
public class MFLoginWeiboManager {
    private static final String TAG = MFLoginWeiboManager.class.getSimpleName();
    private static final MFLoginWeiboManager instance = new MFLoginWeiboManager();

    /**
     * Set by setWeiboConfigKeys and read on each loginWithWeibo; all three stay null until the
     * first call.
     */
    private String appKey;
    private String redirectUrl;
    private String scope;
    /**
     * Kept so that authorizeCallBack reaches the handler of the latest sign-in; each new sign-in
     * replaces it.
     */
    private SsoHandler ssoHandler;

    public static MFLoginWeiboManager getInstance() {
        return instance;
    }

    public void setWeiboConfigKeys(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public void loginWithWeibo(final Activity activity, final MFProfile.SocialLoginCallback callback) {
        ssoHandler = new SsoHandler(activity, new AuthInfo(activity, appKey, redirectUrl, scope));
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                // A missing or expired token ends with ERROR, without any server call.
                if (token == null || !token.isSessionValid()) {
                    callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
                    return;
                }
                MFLoginFacebookManager.logInEvlariaServer(activity.getApplicationContext(), token.getToken(), MFUser.AuthType.WEIBO,
                        new MFSignInWeiboRequest(activity.getApplicationContext()), callback);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                MFLogger.e(TAG, "Weibo login failed: " + e);
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.ERROR);
            }

            @Override
            public void onCancel() {
                callback.onCompletion(MFProfile.SocialLoginCallback.Result.CANCELLED);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // The handler is null until loginWithWeibo has run, and any result that arrives before
        // that is ignored.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
