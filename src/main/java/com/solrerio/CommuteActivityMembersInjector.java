/*
 * Populates a CommuteActivity by setting its commutePresenter field from a Provider. injectMembers
 * delegates to injectActivity, which rejects a null target and then asks the provider for a
 * presenter on each call.
 */
package com.solrerio;

import com.portfolio.platform.activity.microapp.commute.CommuteActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class CommuteActivityMembersInjector implements MembersInjector<CommuteActivity> {
  private final Provider<CommuteTimePresenter> presenterProvider;

  public CommuteActivityMembersInjector(Provider<CommuteTimePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommuteActivity> create(
      Provider<CommuteTimePresenter> presenterProvider) {
    return new CommuteActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommuteActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(CommuteActivity instance) {
    // A null target fails with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commutePresenter = presenterProvider.get();
  }
}
