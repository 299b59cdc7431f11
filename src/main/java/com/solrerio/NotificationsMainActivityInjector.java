/*
 * Declares the injection entry point that fills a notifications main activity's dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;

public interface NotificationsMainActivityInjector {
    void inject(NotificationsMainActivity notificationsMainActivity);
}
