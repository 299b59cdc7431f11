/*
 * Reads typed values from SharedPreferences through nested flag classes, one per value type. Each
 * static get wraps the matching SharedPreferences getter in a Callable and returns whatever
 * CallableRunner.runCallable yields for it. The Boolean, Integer and Long variants unbox their
 * default inside the callable, so a null default fails with NullPointerException when the callable
 * runs. StringFlag passes its default through unchanged.
 */
package com.solrerio;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public abstract class PreferenceFlag<T> {

    public static class BooleanFlag extends PreferenceFlag<Boolean> {
        public static Boolean get(final SharedPreferences sharedPreferences, final String key, final Boolean defaultValue) {
            return CallableRunner.runCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Boolean.valueOf(sharedPreferences.getBoolean(key, defaultValue.booleanValue()));
                }
            });
        }
    }

    public static class IntegerFlag extends PreferenceFlag<Integer> {
        public static Integer get(final SharedPreferences sharedPreferences, final String key, final Integer defaultValue) {
            return CallableRunner.runCallable(new Callable<Integer>() {
                @Override
                public Integer call() {
                    return Integer.valueOf(sharedPreferences.getInt(key, defaultValue.intValue()));
                }
            });
        }
    }

    public static class LongFlag extends PreferenceFlag<Long> {
        public static Long get(final SharedPreferences sharedPreferences, final String key, final Long defaultValue) {
            return CallableRunner.runCallable(new Callable<Long>() {
                @Override
                public Long call() {
                    return Long.valueOf(sharedPreferences.getLong(key, defaultValue.longValue()));
                }
            });
        }
    }

    public static class StringFlag extends PreferenceFlag<String> {
        public static String get(final SharedPreferences sharedPreferences, final String key, final String defaultValue) {
            return CallableRunner.runCallable(new Callable<String>() {
                @Override
                public String call() {
                    // Unlike the other variants, a null default is allowed here and is returned
                    // when the key is absent.
                    return sharedPreferences.getString(key, defaultValue);
                }
            });
        }
    }
}
