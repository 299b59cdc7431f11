package com.solrerio;

import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;

/**
 * Sets the presenter field of NotificationsSearchAppActivity from the provider.
 */
public final class NotificationsSearchAppActivity_MembersInjector
    implements dnp<NotificationsSearchAppActivity> {
  private final drs<NotificationsSearchAppPresenter> presenterProvider;

  public NotificationsSearchAppActivity_MembersInjector(
      drs<NotificationsSearchAppPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dnp<NotificationsSearchAppActivity> create(
      drs<NotificationsSearchAppPresenter> presenterProvider) {
    return new NotificationsSearchAppActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsSearchAppActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(NotificationsSearchAppActivity instance) {
    // Fails fast on null so injection never writes into a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
