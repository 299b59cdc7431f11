/*
 * Fills an AlarmMainActivity's presenter field from its provider. Each injectMembers call asks the
 * provider again, so whether the presenter is fresh or shared depends on that provider. A null
 * activity throws before the provider is touched.
 */
package com.solrerio;

import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AlarmMainActivity_MembersInjector implements MembersInjector<AlarmMainActivity> {
  private final Provider<AlarmMainPresenter> presenterProvider;

  public AlarmMainActivity_MembersInjector(Provider<AlarmMainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlarmMainActivity> create(Provider<AlarmMainPresenter> presenterProvider) {
    return new AlarmMainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlarmMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
