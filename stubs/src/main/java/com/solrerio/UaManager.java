// Stand-in for the Under Armour SDK's manager (not served). No Under Armour account can be
// connected here: a connection attempt ends as cancelled by the user, answered after the call as
// a sign-in screen would answer, and disconnecting has nothing to sign out and reports no failure.
package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ua.sdk.UaException;

public class UaManager {
    public static final int CANCELLED = 1;
    private static final UaManager INSTANCE = new UaManager();

    public interface ErrorCallback {
        void onError(UaException exception);
    }

    public static UaManager getInstance(Context context) {
        return INSTANCE;
    }

    public void disconnect(ErrorCallback callback) {
    }

    /**
     * Signs the user in to an Under Armour account; here it ends as cancelled, on the main looper
     * after the caller has returned.
     */
    public void connect(Activity activity, final ErrorCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new UaException(CANCELLED, "Sign-in cancelled"));
            }
        });
    }
}
