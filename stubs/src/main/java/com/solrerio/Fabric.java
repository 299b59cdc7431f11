// Stand-in for the Fabric SDK's entry point (not served). Fabric is never started here, so no kit
// is registered and getKit finds none; the logger writes to the Android log.
package com.solrerio;

import android.util.Log;

/**
 * Always null here; Fabric's getKit throws until Fabric is initialized.
 */
public final class Fabric {
    private static final Logger LOGGER = new Logger();

    private Fabric() {
    }

    public static <T extends Kit> T getKit(Class<T> kitClass) {
        return null;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static final class Logger {
        public void error(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }
    }
}
