/*
 * Constants for watch settings, all set once when the class first loads. They hold enum names for
 * color options, intensity, duration and delay, the FSL values of haptic options, a
 * default-enabled flag and a user-agent string. Each Alt field reads the same enum value as its
 * counterpart without Alt. Class loading needs PortfolioApp.getInstance to return a working
 * instance, because USER_AGENT reads the app-name resource.
 */
package com.solrerio;

import android.os.Build;

import com.skagen.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorDelay;
import com.portfolio.platform.data.ColorDuration;
import com.portfolio.platform.data.ColorIntensity;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.ColorSideOption;
import com.portfolio.platform.data.HapticIntensity;
import com.portfolio.platform.data.HapticOption;

public class WatchSettingConstants {
    public static final ColorSideOption bothColorSideOption = ColorSideOption.BOTH;
    public static final String blueColorName = ColorOption.BLUE.name();
    public static final String echoHapticFsl = HapticOption.ECHO.getFslValue();
    public static final String echoHapticFslAlt = HapticOption.ECHO.getFslValue();
    /**
     * Not final, unlike the other fields, so it is mutable state shared by every caller.
     */
    public static boolean defaultEnabled = true;
    public static final String greenColorName = ColorOption.GREEN.name();
    public static final String highHapticIntensityName = HapticIntensity.HIGH.name();
    public static final String highIntensityName = ColorIntensity.HIGH.name();
    public static final String longDurationName = ColorDuration.LONG.name();
    public static final String longHapticFsl = HapticOption.LONG.getFslValue();
    public static final String longHapticFslAlt = HapticOption.LONG.getFslValue();
    public static final String orangeColorName = ColorOption.ORANGE.name();
    public static final String purpleColorName = ColorOption.PURPLE.name();
    public static final String rapidHapticFsl = HapticOption.RAPID.getFslValue();
    public static final String shortDelayName = ColorDelay.SHORT.name();
    public static final String yellowColorName = ColorOption.YELLOW.name();
    /**
     * Produces "<app name>/Android##;1.15.0;<device model>;Android <OS release>" from the app-name
     * resource and the Build fields.
     */
    public static final String USER_AGENT = (PortfolioApp.getInstance().getString(R.string.app_name) + "/Android##;1.15.0;" + Build.MODEL + ";Android " + Build.VERSION.RELEASE);
}
