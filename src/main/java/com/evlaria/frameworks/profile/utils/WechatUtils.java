/*
 * A singleton runs one WeChat authorization at a time. setAppId must come before initialize(),
 * which creates and registers the IWXAPI. startAuthorize() then stores the callback and sends a
 * SendAuth request. The WeChat reply must reach onResp(), for example through a handler given to
 * handleIntent(); onResp() settles the stored callback once with the code, a cancel or a failure.
 */
package com.evlaria.frameworks.profile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat sign-in: asks the WeChat app for an authorization code and reports it, or why there
 * is none, to the AuthCallback. Also keeps the WeChat app id and secret, and where the WeChat web
 * api is.
 */
public class WechatUtils {
    private static final WechatUtils instance = new WechatUtils();

    private String appId;
    private String secretKey;
    private IWXAPI api;
    /**
     * Only one authorization is pending at a time; a second startAuthorize replaces the first
     * callback, and that first callback is never answered.
     */
    private AuthCallback authCallback;

    public static WechatUtils sharedInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public static String getApiUrl() {
        return "https://api.weixin.qq.com/";
    }

    /**
     * Uses whatever appId holds at this moment; calling this again replaces the api.
     */
    public void initialize(Context context) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Before initialize() the intent is dropped silently, and the handler is not called.
        if (api != null && intent != null) {
            api.handleIntent(intent, handler);
        }
    }

    public void startAuthorize(Activity activity, AuthCallback callback) {
        // Missing api or app is reported at once, on the caller's thread, and any pending callback
        // is left as it was.
        if (api == null || !api.isWXAppInstalled()) {
            callback.onAuthAppNotInstalled();
            return;
        }
        authCallback = callback;
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        // The state carries the package name and comes back with the reply.
        request.state = activity.getPackageName();
        api.sendReq(request);
    }

    public void onReq(BaseReq request) {
    }

    public void onResp(BaseResp response) {
        AuthCallback callback = authCallback;
        if (callback == null || !(response instanceof SendAuth.Resp)) {
            return;
        }
        // Clearing the callback before dispatch means a repeated or late reply is ignored instead
        // of answered twice.
        authCallback = null;
        // Only ERR_OK carries the authorization code; a cancel has its own callback, and every
        // other code, a refusal included, ends in onAuthFailed.
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                callback.onAuthSuccess(((SendAuth.Resp) response).code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onAuthCancel();
                break;
            default:
                callback.onAuthFailed();
                break;
        }
    }

    public interface AuthCallback {
        void onAuthSuccess(String code);

        void onAuthCancel();

        void onAuthFailed();

        void onAuthAppNotInstalled();
    }
}
