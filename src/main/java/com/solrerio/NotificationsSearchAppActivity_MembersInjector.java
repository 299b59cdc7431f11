/*
 * Members injector for NotificationsSearchAppActivity. Injecting fills the activity's presenter
 * field with whatever the presenter provider returns at that moment. A null activity raises a
 * NullPointerException with an explanatory message before any assignment. injectMembers forwards
 * to injectActivity, and create() wraps the constructor.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NotificationsSearchAppActivity_MembersInjector
    implements MembersInjector<NotificationsSearchAppActivity> {
  private final Provider<NotificationsSearchAppPresenter> presenterProvider;

  public NotificationsSearchAppActivity_MembersInjector(
      Provider<NotificationsSearchAppPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsSearchAppActivity> create(
      Provider<NotificationsSearchAppPresenter> presenterProvider) {
    return new NotificationsSearchAppActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsSearchAppActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(NotificationsSearchAppActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
