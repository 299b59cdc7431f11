// Stand-in for the WeChat open SDK's WXAPIFactory (not served). There is no WeChat here: the link
// it makes takes each sign-in request and answers it, on the main thread, to the handler last
// given to handleIntent as cancelled by the user.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always true, unlike the real installed check.
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
                // Keeps the handler; the intent is never read.
                handler = eventHandler;
                return false;
            }

            @Override
            public boolean sendReq(BaseReq request) {
                final IWXAPIEventHandler target = handler;
                if (!(request instanceof SendAuth.Req) || target == null) {
                    return false;
                }
                final SendAuth.Resp response = new SendAuth.Resp();
                response.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.onResp(response);
                    }
                });
                return true;
            }
        };
    }
}
