package com.solrerio;

import android.graphics.drawable.Drawable;

/**
 * An app row of the notification list: the app filter's type (a package name, ALL_CALLS or
 * ALL_SMS), the app's label and its icon, gathered in a Builder while the row is made.
 */
public class AppNotificationItem {

    /**
     * Every field stays null until the row code sets it.
     */
    public static class Builder {
        public String appType;
        public String appName;
        public Drawable icon;
    }
}
