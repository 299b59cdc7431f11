package com.solrerio;

import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;

/**
 * Gives the onboarding activity its presenter from the provider.
 */
public final class LinkSlimOnboardingActivityMembersInjector
    implements dnp<LinkSlimOnboardingActivity> {
  private final drs<OnboardingPresenter> presenterProvider;

  public LinkSlimOnboardingActivityMembersInjector(
      drs<OnboardingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dnp<LinkSlimOnboardingActivity> create(
      drs<OnboardingPresenter> presenterProvider) {
    return new LinkSlimOnboardingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LinkSlimOnboardingActivity instance) {
    // Injecting into null is rejected explicitly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fills the field directly, so presenter must stay non-private.
    instance.presenter = presenterProvider.get();
  }
}
