/*
 * Sets the map presenter field of a DeviceMapActivity from its provider each time the activity is
 * injected.
 */
package com.solrerio;

import com.portfolio.platform.activity.device.detail.locate.map.DeviceMapActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeviceMapActivity_MembersInjector implements MembersInjector<DeviceMapActivity> {
  private final Provider<HybridMapPresenter> mapPresenterProvider;

  public DeviceMapActivity_MembersInjector(Provider<HybridMapPresenter> mapPresenterProvider) {
    assert mapPresenterProvider != null;
    this.mapPresenterProvider = mapPresenterProvider;
  }

  public static MembersInjector<DeviceMapActivity> create(Provider<HybridMapPresenter> mapPresenterProvider) {
    return new DeviceMapActivity_MembersInjector(mapPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceMapActivity instance) {
    // A null activity fails with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so it must stay non-private; each injection takes a new value
    // from the provider.
    instance.mapPresenter = mapPresenterProvider.get();
  }
}
