/*
 * Declares the one injection entry point, which fills a NotificationHourActivity's injected
 * fields.
 */
package com.solrerio;

import com.portfolio.platform.activity.notification.hour.NotificationHourActivity;

public interface NotificationHourActivityComponent {
  void inject(NotificationHourActivity activity);
}
