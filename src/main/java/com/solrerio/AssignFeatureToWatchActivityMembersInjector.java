/*
 * Fills an AssignFeatureToWatchActivity's presenter field from a provider; a null activity is
 * rejected with NullPointerException before the provider is called.
 */
package com.solrerio;

import com.portfolio.platform.activity.assign.AssignFeatureToWatchActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class AssignFeatureToWatchActivityMembersInjector
    implements MembersInjector<AssignFeatureToWatchActivity> {
  private final Provider<AssignFeatureToWatchPresenter> presenterProvider;

  public AssignFeatureToWatchActivityMembersInjector(
      Provider<AssignFeatureToWatchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssignFeatureToWatchActivity> create(
      Provider<AssignFeatureToWatchPresenter> presenterProvider) {
    return new AssignFeatureToWatchActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AssignFeatureToWatchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether two activities share one
    // presenter depends on the provider, not on this class.
    instance.presenter = presenterProvider.get();
  }
}
