/*
 * Describes one row of a settings list. Each static builder creates an instance through the
 * private constructor and sets a type code with the fields that kind of row uses. The constructor
 * always marks the row enabled and fixes its click listener for life. onClick flips the checked
 * flag and then notifies that listener. equals and hashCode compare only the type and the title,
 * so two rows of the same kind with the same title are treated as equal.
 */
package com.portfolio.platform.model;

import android.text.TextUtils;

public class SettingsWrapper {

    /**
     * The builders assign these codes as literal numbers (buildHeader writes 0, not TYPE_HEADER),
     * so editing a constant here does not change what the builders produce.
     */
    public static final int TYPE_PROFILE_IMAGE = -1;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_LINK_SETTING = 1;
    public static final int TYPE_TEXT_SETTING = 2;
    public static final int TYPE_SWITCH_SETTING = 3;
    public static final int TYPE_CHECKBOX_SETTING = 4;
    public static final int TYPE_LOGOUT_BUTTON = 5;
    public static final int TYPE_TEXT_CENTER = 6;
    public static final int TYPE_TEXT_SETTING_UPPER_CASE_FIRST_LETTER = 7;
    public static final int TYPE_BETWEEN_ITEM = 8;
    public static final int DRAWABLE_VALUE_DEFAULT = -1;

    public interface ClickListener {
        void onClick(SettingsWrapper settingsWrapper);
    }
    public boolean enabled;
    public boolean isChecked;
    /**
     * Final and possibly null; buildHeader and buildTypeBetweenItems pass null, so onClick must
     * check it before calling.
     */
    private final ClickListener listener;
    private int min;
    private int step;
    /**
     * Stays 0 until setId is called; no builder sets it.
     */
    private int id = 0;
    public String title;
    public String subtitle;
    public int type;
    /**
     * The value -1, the same as DRAWABLE_VALUE_DEFAULT, is the default meaning "no icon", and the
     * builder overloads without icon arguments pass it explicitly; imageEndResId follows the same
     * rule.
     */
    public int imageResId = -1;
    private int imageEndResId = -1;
    private String profileName;

    /**
     * The only builder that sets step, min and profileName; for every other row type these stay 0
     * or null.
     */
    public static SettingsWrapper buildProfileImage(String title, String subtitle, int step, int min, String profileName, ClickListener listener) {
        SettingsWrapper settingsWrapper = new SettingsWrapper(listener);
        settingsWrapper.type = -1;
        settingsWrapper.title = title;
        settingsWrapper.subtitle = subtitle;
        settingsWrapper.step = step;
        settingsWrapper.min = min;
        settingsWrapper.profileName = profileName;
        return settingsWrapper;
    }

    public static SettingsWrapper buildHeader(String title) {
        SettingsWrapper settingsWrapper = new SettingsWrapper(null);
        settingsWrapper.type = 0;
        settingsWrapper.title = title;
        return settingsWrapper;
    }

    public static SettingsWrapper buildTypeBetweenItems() {
        SettingsWrapper settingsWrapper = new SettingsWrapper(null);
        // The title is set to an empty string rather than left null, because hashCode calls
        // title.hashCode().
        settingsWrapper.title = "";
        settingsWrapper.type = 8;
        return settingsWrapper;
    }

    public static SettingsWrapper buildTextSettingUpperCaseFirstLetter(String title, String subtitle, ClickListener listener, int iconId, int iconEndId) {
        SettingsWrapper settingsWrapper = new SettingsWrapper(listener);
        settingsWrapper.type = 7;
        settingsWrapper.title = title;
        settingsWrapper.subtitle = subtitle;
        settingsWrapper.imageResId = iconId;
        settingsWrapper.imageEndResId = iconEndId;
        return settingsWrapper;
    }

    public static SettingsWrapper buildTextSetting(String title, String subtitle, ClickListener listener, int iconId, int iconEndId) {
        SettingsWrapper settingsWrapper = new SettingsWrapper(listener);
        settingsWrapper.type = 2;
        settingsWrapper.title = title;
        settingsWrapper.subtitle = subtitle;
        settingsWrapper.imageResId = iconId;
        settingsWrapper.imageEndResId = iconEndId;
        return settingsWrapper;
    }

    /**
     * Overload with no end icon, which passes -1; the three-argument form below also passes -1 as
     * the start icon.
     */
    public static SettingsWrapper buildTextSetting(String title, String subtitle, ClickListener listener, int imageRes) {
        return buildTextSetting(title, subtitle, listener, imageRes, -1);
    }

    public static SettingsWrapper buildTextSetting(String title, String subtitle, ClickListener listener) {
        return buildTextSetting(title, subtitle, listener, -1);
    }

    public static SettingsWrapper buildTextSettingUpperCaseFirstLetter(String title, String subtitle, ClickListener listener) {
        return buildTextSettingUpperCaseFirstLetter(title, subtitle, listener, -1, -1);
    }

    public static SettingsWrapper buildSwitch(String title, boolean isChecked, ClickListener l) {
        SettingsWrapper settingsWrapper = new SettingsWrapper(l);
        settingsWrapper.type = 3;
        settingsWrapper.title = title;
        settingsWrapper.isChecked = isChecked;
        return settingsWrapper;
    }

    public static SettingsWrapper buildLogoutButton(String title, ClickListener l) {
        SettingsWrapper settingsWrapper = new SettingsWrapper(l);
        settingsWrapper.type = 5;
        settingsWrapper.title = title;
        return settingsWrapper;
    }

    public static SettingsWrapper buildCheckBoxSetting(int imageId, String title, ClickListener l) {
        SettingsWrapper settingsWrapper = new SettingsWrapper(l);
        settingsWrapper.type = 4;
        settingsWrapper.title = title;
        settingsWrapper.imageResId = imageId;
        return settingsWrapper;
    }

    public static SettingsWrapper buildTextCenter(String title, ClickListener l) {
        SettingsWrapper settingsWrapper = new SettingsWrapper(l);
        settingsWrapper.type = 6;
        settingsWrapper.title = title;
        return settingsWrapper;
    }

    private SettingsWrapper(ClickListener listener) {
        this.enabled = true;
        this.listener = listener;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Toggles isChecked for every row type, not only switches and checkboxes, and does so before
     * the listener runs, so the listener reads the new state. A row with a null listener only
     * toggles.
     */
    public void onClick() {
        this.isChecked = !this.isChecked;
        if (this.listener != null) {
            this.listener.onClick(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Subtitle, icons, id, enabled and the listener are ignored. TextUtils.equals treats two
        // null titles as equal.
        return (o instanceof SettingsWrapper) && this.type == ((SettingsWrapper) o).type && TextUtils.equals(this.title, ((SettingsWrapper) o).title);
    }

    @Override
    public int hashCode() {
        // For example, a header titled "A" gives 13 * (0 + 1) + 65 = 78. Adding 1 to the type
        // makes the profile image type (-1) contribute 0. The title must be non-null here,
        // although equals accepts null.
        return (13 * (this.type + 1)) + this.title.hashCode();
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getImageResId() {
        return this.imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageEndResId() {
        return this.imageEndResId;
    }

    public void setImageEndResId(int imageEndResId) {
        this.imageEndResId = imageEndResId;
    }
}
