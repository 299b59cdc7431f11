/*
 * Reports whether this app's package name appears, as a substring, in the secure setting listing
 * enabled notification listeners; a missing setting counts as not enabled.
 */
package com.solrerio;

import android.content.Context;
import android.provider.Settings;

public class NotificationListenerUtils {

    public static boolean isNotificationListenerEnabled(Context context) {
        String notificationListener = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        String packageName = context.getPackageName();
        return (notificationListener != null && notificationListener.contains(packageName));
    }
}
