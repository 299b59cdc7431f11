package com.portfolio.platform.util;

/**
 * The server's base url (ending with '/') for the two server types that a tester can switch
 * between: 1 is staging, 2 is production. Both come from settings, the system properties
 * "backend.staging.url" and "backend.url"; staging falls back to the production setting, and an
 * unset production setting to a server on this machine.
 */
public class BackendURLUtils {
    public static final int STAGING = 1;
    public static final int PRODUCTION = 2;
    private static final String DEFAULT_URL = "http://localhost:8080/";

    public static String getBaseUrl(int type) {
        // Any type other than STAGING, including 0, gets the production url.
        String url = System.getProperty("backend.url", DEFAULT_URL);
        if (type == STAGING) {
            url = System.getProperty("backend.staging.url", url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The server type that a switch entry typed in the e-mail field asks for: an address whose
     * name is "staging" or "production" (e.g. staging@switch.server), else 0.
     */
    public static int getSwitchUrlType(String text) {
        // Null counts as empty. Case and surrounding spaces are ignored, so " Staging@x " gives
        // STAGING.
        String name = text == null ? "" : text.trim().toLowerCase();
        if (name.startsWith("staging@")) {
            return STAGING;
        }
        if (name.startsWith("production@")) {
            return PRODUCTION;
        }
        return 0;
    }
}
