/*
 * Color choices, each tying an app color resource, a title string, a notification flag, a numeric
 * color id and a device family together. The setters change the shared enum constants themselves,
 * so a change is seen everywhere in the process. Static helpers list the constants filtered by the
 * notification flag or by device family, and parse a constant from its name.
 */
package com.portfolio.platform.data;

import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public enum ColorOption {
    NOCOLOR(R.color.notification_no_color, R.string.color_no, true, -1, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    PURPLE(R.color.notification_purple, R.string.color_purple, true, 3, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    BLUE(R.color.notification_blue, R.string.color_blue, true, 0, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    GREEN(R.color.notification_green, R.string.color_green, true, 4, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    YELLOW(R.color.notification_yellow, R.string.color_yellow, true, 1, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    ORANGE(R.color.notification_orange, R.string.color_orange, true, 2, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    PINK(R.color.notification_pink, R.string.color_pink, true, 5, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    SKAGENWHITE(R.color.notification_choosecolor_white, R.string.color_white, true, 6, MFDeviceFamily.DEVICE_FAMILY_SAM, false),
    SKAGENGREY(R.color.notification_choosecolor_grey, R.string.color_grey, true, 7, MFDeviceFamily.DEVICE_FAMILY_SAM, false),
    SKAGENDARKGREY(R.color.notification_choosecolor_dark_grey, R.string.color_dark_grey, true, 8, MFDeviceFamily.DEVICE_FAMILY_SAM, false),
    SKAGENDEEPSEABLUE(R.color.notification_choosecolor_deep_sea_blue, R.string.color_deep_sea_blue, true, 9, MFDeviceFamily.DEVICE_FAMILY_SAM, false),
    /**
     * Reuses the no-color resource and title, differing only in color id and family.
     */
    VIBRATION(R.color.notification_no_color, R.string.color_no, true, 10, MFDeviceFamily.DEVICE_FAMILY_SAM, false);
    private int appColorResId;
    private int colorTitleResId;
    private boolean isNotificationOption;
    /**
     * NOCOLOR carries -1 and the others use 0 to 10 in an order unrelated to the declaration
     * order.
     */
    private int idColor;
    private MFDeviceFamily mMFDeviceFamily;
    /**
     * All constants pass false, so the vibration filter in getColorOptions drops none of them.
     */
    private boolean mIsVibrationOnly;

    ColorOption(int appColorResId, int colorTitleResId, boolean isNotificationOption, int idColor, MFDeviceFamily family, boolean isVibrationOnly) {
        this.appColorResId = appColorResId;
        this.colorTitleResId = colorTitleResId;
        this.isNotificationOption = isNotificationOption;
        this.idColor = idColor;
        this.mMFDeviceFamily = family;
        this.mIsVibrationOnly = isVibrationOnly;
    }

    public int getAppColorResId() {
        return appColorResId;
    }

    public int getColorTitleResId() {
        return colorTitleResId;
    }

    /**
     * Mutates the constant for the whole process, not a copy.
     */
    public void setAppColorResId(int appColorResId) {
        this.appColorResId = appColorResId;
    }

    public void setColorTitleResId(int colorTitleResId) {
        this.colorTitleResId = colorTitleResId;
    }

    public boolean isNotificationOption() {
        return isNotificationOption;
    }

    public void setIsNotificationOption(boolean isNotificationOption) {
        this.isNotificationOption = isNotificationOption;
    }

    /**
     * Null or empty gives null; other text must be an exact constant name or valueOf throws
     * IllegalArgumentException.
     */
    public static ColorOption find(String s) {
        if (!TextUtils.isEmpty(s)) {
            return ColorOption.valueOf(s);
        } else {
            return null;
        }
    }

    /**
     * Every constant is built with the flag true, so this returns all twelve in declaration order
     * unless setIsNotificationOption has cleared some.
     */
    public static List<ColorOption> getNotificationOptions() {
        List<ColorOption> result = new ArrayList<>();
        for (ColorOption option : ColorOption.values()) {
            if (option.isNotificationOption) {
                result.add(option);
            }
        }


        return result;
    }

    /**
     * The successor is read from values() by ordinal, wrapping to the first constant once ordinal
     * + 1 reaches the notification list size; with all twelve flagged, the last constant,
     * VIBRATION, wraps to NOCOLOR.
     */
    public ColorOption getNextNotificationOption() {
        List<ColorOption> options = getNotificationOptions();
        int index = ordinal() + 1;
        if (index >= options.size()) {
            index = 0;
        }
        return ColorOption.values()[index];
    }

    public int getIdColor() {
        return idColor;
    }

    public void setIdColor(int idColor) {
        this.idColor = idColor;
    }

    /**
     * Families are compared by identity; with the shown constants RMM yields the first seven,
     * NOCOLOR through PINK, and SAM the last five, ending with VIBRATION.
     */
    public static List<ColorOption> getColorOptions(MFDeviceFamily family) {
        List<ColorOption> options = new ArrayList<>();
        for (ColorOption option : ColorOption.values()) {
            if (option.mMFDeviceFamily == family && !option.mIsVibrationOnly) {
                options.add(option);
            }
        }
        return options;
    }
}
