package com.evlaria.ble.obfuscated;

import android.content.Context;

/**
 * The application context that the SDK's file, preference and permission helpers use, set when
 * the app first takes the SDK's adapter, and where the SDK uploads its log files. No log server is
 * configured in this app: its end point stays null and an upload ends without a response.
 */
public class ApplicationHolder {
    private static Context applicationContext;
    private static final Configuration configuration = new Configuration();

    public static class Configuration {
        private String endPoint;
        private String accessKey;

        public String getEndPoint() {
            return endPoint;
        }

        public String getAccessKey() {
            return accessKey;
        }
    }

    /**
     * Stores the application context, not the given one, so a passed Activity is not held by this
     * static field.
     */
    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }
}
