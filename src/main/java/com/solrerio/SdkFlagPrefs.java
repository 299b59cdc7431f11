/*
 * Caches the "google_sdk_flags" SharedPreferences in a static field, opening it via CallableRunner
 * under a lock on SharedPreferences.class so that concurrent first calls share one instance.
 */
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public class SdkFlagPrefs {
    private static SharedPreferences cachedPrefs = null;

    public static SharedPreferences getPrefs(final Context context) {
        SharedPreferences sharedPreferences;
        synchronized (SharedPreferences.class) {
            // Only the first successful call's context is used; if runCallable yields null, the
            // cache stays empty and the next call tries again.
            if (cachedPrefs == null) {
                cachedPrefs = CallableRunner.runCallable(new Callable<SharedPreferences>() {
                    @Override
                    public SharedPreferences call() {
                        return context.getSharedPreferences("google_sdk_flags", 1);
                    }
                });
            }
            sharedPreferences = cachedPrefs;
        }
        return sharedPreferences;
    }
}
