// Stand-in for Google Play services' helper that runs a callable with disk reads allowed by
// StrictMode, such as reading SharedPreferences.
package com.solrerio;

import android.os.StrictMode;

import java.util.concurrent.Callable;

public final class CallableRunner {
    private CallableRunner() {
    }

    public static <T> T runCallable(Callable<T> callable) {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
