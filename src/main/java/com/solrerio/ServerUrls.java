/*
 * Holds shared constants: haptic values and color names read from their enums, and URL format
 * strings built on a backend base URL. The base URL is resolved once, when the class initializes.
 * Every format string ends with locale and serialNumber placeholders, to be filled by
 * String.format in that order.
 */
package com.solrerio;

import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.HapticOption;
import com.portfolio.platform.util.BackendURLUtils;

public class ServerUrls {
    
    public static final String ECHO_HAPTIC_VALUE = HapticOption.ECHO.getFslValue();
    
    public static final String PURPLE_COLOR_NAME = ColorOption.PURPLE.name();
    
    public static final String LONG_HAPTIC_VALUE = HapticOption.LONG.getFslValue();
    
    public static final String YELLOW_COLOR_NAME = ColorOption.YELLOW.name();
    
    /**
     * Holds the same value as ECHO_HAPTIC_VALUE, because both read HapticOption.ECHO.
     */
    public static final String ECHO_HAPTIC_VALUE_ALT = HapticOption.ECHO.getFslValue();
    
    public static final String BLUE_COLOR_NAME = ColorOption.BLUE.name();
    
    public static final String RAPID_HAPTIC_VALUE = HapticOption.RAPID.getFslValue();
    
    public static final String ORANGE_COLOR_NAME = ColorOption.ORANGE.name();
    
    /**
     * This flag is static but not final, so any caller can change it for the whole process.
     */
    public static boolean enabledByDefault = true;
    
    /**
     * Resolved through BackendURLUtils with argument 1. It must be declared above the format
     * strings that concatenate it, since Java runs static initializers in textual order.
     */
    private static final String BASE_URL = BackendURLUtils.getBaseUrl(1);
    
    public static final String PRIVACY_URL_FORMAT = BASE_URL + "privacy?locale=%s&platform=android&serialNumber=%s";
    
    public static final String TERMS_URL_FORMAT = BASE_URL + "terms?locale=%s&platform=android&serialNumber=%s";
    
    public static final String STORE_URL_FORMAT = BASE_URL + "store?locale=%s&platform=android&serialNumber=%s";
    
    public static final String SUPPORT_URL_FORMAT = BASE_URL + "support?locale=%s&platform=android&serialNumber=%s";
    
    public static final String SERVICE_CENTERS_URL_FORMAT = BASE_URL + "service_centers?locale=%s&platform=android&serialNumber=%s";
    
    public static final String CALL_URL_FORMAT = BASE_URL + "call?locale=%s&platform=android&serialNumber=%s";
    
    /**
     * Takes four arguments: two path segments first, then locale and serial number, for example
     * format(f, "hybrid", "x", locale, serial).
     */
    public static final String DEVICE_PATH_URL_FORMAT = BASE_URL + "%s/%s?locale=%s&platform=android&serialNumber=%s";
    
    public static final String SHOP_BATTERY_URL_FORMAT = BASE_URL + "hybrid/shop_battery?locale=%s&platform=android&serialNumber=%s";
    
    public static final String LOW_BATTERY_URL_FORMAT = BASE_URL + "hybrid/low_battery?locale=%s&platform=android&serialNumber=%s";
}
