/*
 * Represents one vibration-strength option made of a level, an active flag and a display title.
 * The constructor and the static helper both map levels 50, 75 and 100 to localized light, medium
 * and strong labels, fetched through the application instance. Any other level gets an empty
 * title.
 */
package com.portfolio.platform.model;

import com.solrerio.Localization;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

public class VibrationStrength {
    private boolean isActive;
    private int vibeStrengthLevel;
    private String title;

    /**
     * isActive starts as the caller's isChecked, but level 0 always overrides it to false.
     */
    public VibrationStrength(int vibrationLevel, boolean isChecked) {
        this.isActive = isChecked;
        this.vibeStrengthLevel = vibrationLevel;
        this.title = "";
        // Only the exact values 0, 50, 75 and 100 are handled; a level such as 60 keeps an empty
        // title and the caller's active flag.
        switch (vibrationLevel) {
            case 0:
                this.isActive = false;
                break;
            case 50:
                this.title = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_light);
                break;
            case 75:
                this.title = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_medium);
                break;
            case 100:
                this.title = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_strong);
                break;
            default:
                break;
        }
    }

    public boolean isActive() {
        return this.isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVibeStrengthLevel() {
        return this.vibeStrengthLevel;
    }

    public void setVibeStrengthLevel(int vibeStrengthLevel) {
        this.vibeStrengthLevel = vibeStrengthLevel;
    }

    /**
     * Uses the same level-to-label mapping as the constructor without building an object; levels
     * other than 50, 75 and 100, including 0, give an empty string.
     */
    public static String getTitleVibrationFromLevel(int vibrationLevel) {
        String title = "";
        switch (vibrationLevel) {
            case 0:
                title = "";
                break;
            case 50:
                title = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_light);
                break;
            case 75:
                title = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_medium);
                break;
            case 100:
                title = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_strong);
                break;
        }
        return title;
    }
}
