/*
 * Members injector for the presenter. It has no fields to fill, and injecting only calls
 * attachView(), which sets the presenter on its own view. A null presenter raises a
 * NullPointerException with a message.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class NotificationsSearchAppPresenter_MembersInjector
    implements MembersInjector<NotificationsSearchAppPresenter> {
  public NotificationsSearchAppPresenter_MembersInjector() {}

  public static MembersInjector<NotificationsSearchAppPresenter> create() {
    return new NotificationsSearchAppPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(NotificationsSearchAppPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(NotificationsSearchAppPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
