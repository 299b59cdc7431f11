/*
 * Declares one method that injects dependencies into a NotificationActivity instance.
 */
package com.solrerio;

import com.portfolio.platform.activity.notification.NotificationActivity;

public interface NotificationActivityInjector {
    void inject(NotificationActivity notificationActivity);
}
