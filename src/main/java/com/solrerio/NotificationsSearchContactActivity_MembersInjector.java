/*
 * Members injector for NotificationsSearchContactActivity. Injecting sets the activity's presenter
 * field to whatever WatchContactsPresenter the provider returns at that moment. A null activity
 * raises a NullPointerException with an explanatory message before any assignment. injectMembers
 * forwards to injectActivity, and create() wraps the constructor.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NotificationsSearchContactActivity_MembersInjector
    implements MembersInjector<NotificationsSearchContactActivity> {
  private final Provider<WatchContactsPresenter> presenterProvider;

  public NotificationsSearchContactActivity_MembersInjector(
      Provider<WatchContactsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsSearchContactActivity> create(
      Provider<WatchContactsPresenter> presenterProvider) {
    return new NotificationsSearchContactActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsSearchContactActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(NotificationsSearchContactActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
