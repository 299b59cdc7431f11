/*
 * Stateless injector whose only job is calling attach() on each NotificationPresenter it is given;
 * it holds no providers, so create() takes no arguments.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class NotificationPresenter_MembersInjector
    implements MembersInjector<NotificationPresenter> {
  @Override
  public void injectMembers(NotificationPresenter instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<NotificationPresenter> create(
      ) {
    return new NotificationPresenter_MembersInjector();
  }

  public void injectPresenter(NotificationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs after construction, so attach sees a fully built presenter.
    instance.attach();
  }
}
