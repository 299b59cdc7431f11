/*
 * Fills a NotificationHourActivity's presenter field from a provider. injectMembers delegates to
 * injectActivity, which rejects a null activity and then assigns a presenter fetched at that
 * moment.
 */
package com.solrerio;

import com.portfolio.platform.activity.notification.hour.NotificationHourActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NotificationHourActivityMembersInjector
    implements MembersInjector<NotificationHourActivity> {
  private final Provider<NotificationHourPresenter> presenterProvider;

  public NotificationHourActivityMembersInjector(
      Provider<NotificationHourPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NotificationHourActivity instance) {
    injectActivity(instance);
  }

  public static MembersInjector<NotificationHourActivity> create(
      Provider<NotificationHourPresenter> presenterProvider) {
    return new NotificationHourActivityMembersInjector(presenterProvider);
  }

  public void injectActivity(NotificationHourActivity instance) {
    // Fails fast with an explicit message rather than with a bare NullPointerException at the
    // field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so the activity's field must stay non-private; each injection
    // makes a new provider call.
    instance.notificationHourPresenter = presenterProvider.get();
  }
}
