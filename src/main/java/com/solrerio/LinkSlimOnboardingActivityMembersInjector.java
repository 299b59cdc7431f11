/*
 * Fills the presenter field of a LinkSlimOnboardingActivity from the OnboardingPresenter provider.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LinkSlimOnboardingActivityMembersInjector
    implements MembersInjector<LinkSlimOnboardingActivity> {
  private final Provider<OnboardingPresenter> presenterProvider;

  public LinkSlimOnboardingActivityMembersInjector(
      Provider<OnboardingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LinkSlimOnboardingActivity> create(
      Provider<OnboardingPresenter> presenterProvider) {
    return new LinkSlimOnboardingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LinkSlimOnboardingActivity instance) {
    // A null activity fails fast with a NullPointerException instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay accessible from this package; the provider
    // decides whether each call gets a new presenter.
    instance.presenter = presenterProvider.get();
  }
}
