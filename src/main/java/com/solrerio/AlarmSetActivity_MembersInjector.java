/*
 * Fills an AlarmSetActivity's presenter field from a provider, and throws NullPointerException for
 * a null activity.
 */
package com.solrerio;

import com.portfolio.platform.activity.alarm.set.AlarmSetActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AlarmSetActivity_MembersInjector implements MembersInjector<AlarmSetActivity> {
  private final Provider<AlarmSetPresenter> presenterProvider;

  public AlarmSetActivity_MembersInjector(Provider<AlarmSetPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlarmSetActivity> create(Provider<AlarmSetPresenter> presenterProvider) {
    return new AlarmSetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlarmSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so injecting the same activity twice replaces its
    // presenter with whatever the provider returns the second time.
    instance.presenter = presenterProvider.get();
  }
}
