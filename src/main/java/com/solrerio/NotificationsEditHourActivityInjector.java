/*
 * Declares the injection entry point that fills a NotificationsEditHourActivity's dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;

public interface NotificationsEditHourActivityInjector {
    void inject(NotificationsEditHourActivity view);
}
