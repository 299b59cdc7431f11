/*
 * Dagger component contract with one entry point, which fills the members of a
 * NotificationsSearchAppActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;

public interface NotificationsSearchAppComponent {
  void inject(NotificationsSearchAppActivity searchAppActivity);
}
