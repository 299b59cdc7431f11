// Stand-in for the Under Armour SDK's manager (not served). No Under Armour account can be
// connected here: a connection attempt ends as cancelled by the user, and disconnecting has
// nothing to sign out and reports no failure.
package com.solrerio;

import android.app.Activity;
import android.content.Context;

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
     * Signs the user in to an Under Armour account; here it ends at once as cancelled.
     */
    public void connect(Activity activity, ErrorCallback callback) {
        callback.onError(new UaException(CANCELLED, "Sign-in cancelled"));
    }
}
