/*
 * Three watch modes, each with a single-letter code, a title string resource and three position
 * string resources, with all modes sharing the same position resources. find resolves a mode by
 * constant name. isModeModule and getModeOptionByTitle compare a given name against each mode's
 * title localized through getLabel, so which names match depends on the current locale.
 */
package com.portfolio.platform.data;

import android.text.TextUtils;

import com.solrerio.Localization;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum ModeOption {
    MODE_TIMEZONE("A", R.string.notification_mode_timezone, R.string.notification_mode_position_A,
            R.string.notification_mode_position_B, R.string.notification_mode_position_C),

    MODE_DATE("B", R.string.notification_mode_date, R.string.notification_mode_position_A,
            R.string.notification_mode_position_B, R.string.notification_mode_position_C),

    MODE_ALARM("C", R.string.notification_mode_alarm, R.string.notification_mode_position_A,
            R.string.notification_mode_position_B, R.string.notification_mode_position_C);

    private String modeValue;
    private int modeTitle;
    private int modePositionA;
    private int modePositionB;
    private int modePositionC;


    ModeOption(String modeValue, int modeTitle, int modePositionA, int modePositionB, int modePositionC) {
        this.modeValue = modeValue;
        this.modeTitle = modeTitle;
        this.modePositionA = modePositionA;
        this.modePositionB = modePositionB;
        this.modePositionC = modePositionC;
    }

    public int getModeTitle() {
        return modeTitle;
    }

    public int getModePositionA() {
        return modePositionA;
    }

    public int getModePositionB() {
        return modePositionB;
    }

    public int getModePositionC() {
        return modePositionC;
    }

    public String getModeValue() {
        return modeValue;
    }

    /**
     * valueOf needs the constant name such as "MODE_DATE", not the code "B"; an unknown non-empty
     * name throws IllegalArgumentException.
     */
    public static ModeOption find(String value) {
        if (!TextUtils.isEmpty(value)) {
            return valueOf(value);
        }

        return null;
    }

    /**
     * Returns a new modifiable list in declaration order on each call.
     */
    public static List<ModeOption> getAllModeOption() {
        List<ModeOption> list = new ArrayList<>();
        Collections.addAll(list, ModeOption.values());
        return list;
    }

    /**
     * Resolves a string resource through Localization; a resource id of 0 yields null instead of a
     * lookup.
     */
    public static String getLabel(int stringResId) {
        PortfolioApp.getInstance().getResources();
        String name = null;
        if (stringResId != 0) {
            name = Localization.getLocalizedString(
                    PortfolioApp.getInstance(), stringResId);
        }
        return name;
    }

    /**
     * The match ignores case by lowercasing both sides; a null name gives false. The result is a
     * boxed Boolean.
     */
    public static Boolean isModeModule(String name) {
        if (name != null) {
            for (ModeOption item : ModeOption.values()) {
                if (name.toLowerCase().equals(getLabel(item.getModeTitle()).toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null or unmatched name returns MODE_TIMEZONE rather than null, so a caller cannot tell a
     * miss from a real timezone title.
     */
    public static ModeOption getModeOptionByTitle(String name) {
        if (name != null) {
            for (ModeOption item : ModeOption.values()) {
                if (name.toLowerCase().equals(getLabel(item.getModeTitle()).toLowerCase())) {
                    return item;
                }
            }
        }
        return ModeOption.MODE_TIMEZONE;
    }
}
