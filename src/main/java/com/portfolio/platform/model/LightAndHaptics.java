package com.portfolio.platform.model;

import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.HapticOption;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.provider.HourNotification;

/**
 * Holds what a light and haptic alert needs: the source package, notification type, sender,
 * colour, haptic pattern and an optional hour notification.
 */
public class LightAndHaptics {

    public void setHapticOption(HapticOption hapticOption) {
        this.hapticOption = hapticOption;
    }

    public HapticOption getHapticOption() {
        return hapticOption;
    }

    private String packageName;
    private NotificationType type;
    private String senderName;
    private long timestamp;
    private ColorOption colorOption;
    private HapticOption hapticOption;
    private HourNotification hourNotification;

    /**
     * Instantiates a new Light and haptics.
     *
     * @param packageName the package name
     * @param type        the type
     * @param senderName  the sender name
     */
    public LightAndHaptics(String packageName, NotificationType type, String senderName, ColorOption colorOption, HapticOption hapticOption) {
        this.packageName = packageName;
        this.type = type;
        this.senderName = senderName;
        this.timestamp = System.currentTimeMillis();
        this.colorOption = colorOption;
        this.hapticOption = hapticOption;
    }

    /**
     * Instantiates a new Light and haptics.
     *
     * @param packageName      the package name
     * @param type             the type
     * @param senderName       the sender name
     * @param hourNotification the hour notification
     */
    public LightAndHaptics(String packageName, NotificationType type, String senderName, ColorOption colorOption, HapticOption hapticOption, HourNotification hourNotification) {
        this.packageName = packageName;
        this.type = type;
        this.senderName = senderName;
        this.timestamp = System.currentTimeMillis();
        this.colorOption = colorOption;
        this.hapticOption = hapticOption;
        this.hourNotification = hourNotification;
    }

    /**
     * Gets hour notification.
     *
     * @return the hour notification
     */
    public HourNotification getHourNotification() {
        return hourNotification;
    }

    /**
     * Sets hour notification.
     *
     * @param hourNotification the hour notification
     */
    public void setHourNotification(HourNotification hourNotification) {
        this.hourNotification = hourNotification;
    }

    /**
     * Gets color options.
     *
     * @return the color options
     */
    public ColorOption getColorOption() {
        return colorOption;
    }

    /**
     * Gets package name.
     *
     * @return the package name
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public NotificationType getType() {
        return type;
    }

    /**
     * Gets sender name.
     *
     * @return the sender name
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * Gets timestamp.
     *
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets timestamp.
     *
     * @param timestamp the timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(NotificationType type) {
        this.type = type;
    }
}
