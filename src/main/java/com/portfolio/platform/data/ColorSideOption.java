/*
 * Three side choices, BOTH, LEFT and RIGHT, each with a title string resource; they can be parsed
 * from a name, cycled in declaration order and resolved to display text.
 */
package com.portfolio.platform.data;

import android.content.Context;
import android.text.TextUtils;

import com.skagen.connected.R;

public enum ColorSideOption {
    BOTH(R.string.device_haptic_option_both), LEFT(R.string.device_haptic_option_left), RIGHT(R.string.device_haptic_option_right);
    private int titleResId = 0;

    ColorSideOption(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * Null or empty gives null; other text must match a constant name exactly or valueOf throws.
     */
    public static final ColorSideOption find(String s) {
        if (!TextUtils.isEmpty(s)) {
            return ColorSideOption.valueOf(s);
        } else {
            return null;
        }
    }

    /**
     * Cycles BOTH, LEFT, RIGHT and back to BOTH.
     */
    public ColorSideOption getNextColorSideOption() {
        ColorSideOption[] values = ColorSideOption.values();
        int index = ordinal() + 1;
        if (index >= values.length) {
            index = 0;
        }
        return ColorSideOption.values()[index];
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * Resolves the title through the given Context, which must carry the app's string resources.
     */
    public String getTitle(Context context) {
        return context.getString(titleResId);
    }

}
