/*
 * Dagger component contract with one entry point, which fills the members of a
 * NotificationsSearchContactActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;

public interface NotificationsSearchContactComponent {
  void inject(NotificationsSearchContactActivity searchContactActivity);
}
