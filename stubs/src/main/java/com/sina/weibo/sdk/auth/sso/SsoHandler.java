// Stand-in for the Weibo SDK's SsoHandler (not served). There is no Weibo here: a sign-in ends as
// cancelled, told to its listener on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** Results of the Weibo screen; none comes back here, since none is started. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
