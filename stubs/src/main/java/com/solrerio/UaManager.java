// Stand-in for the Under Armour SDK's manager (not served). No Under Armour account can be
// connected here, so disconnecting has nothing to sign out and reports no failure.
package com.solrerio;

import android.content.Context;

import com.ua.sdk.UaException;

public class UaManager {
    private static final UaManager INSTANCE = new UaManager();

    public interface ErrorCallback {
        void onError(UaException exception);
    }

    public static UaManager getInstance(Context context) {
        return INSTANCE;
    }

    public void disconnect(ErrorCallback callback) {
    }
}
