package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Builds GetNotificationFilters with the app from the provider and then runs the members injector
 * on it.
 */
public final class GetNotificationFiltersFactory implements dnr<GetNotificationFilters> {
  private final dnp<GetNotificationFilters> membersInjector;
  private final drs<PortfolioApp> appProvider;

  public GetNotificationFiltersFactory(
      dnp<GetNotificationFilters> membersInjector, drs<PortfolioApp> appProvider) {
    // These asserts run only when assertions are enabled, so a null provider may otherwise fail
    // later at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public GetNotificationFilters get() {
    return MembersInjectors.a(
        membersInjector, new GetNotificationFilters(appProvider.get()));
  }

  public static dnr<GetNotificationFilters> create(
      dnp<GetNotificationFilters> membersInjector, drs<PortfolioApp> appProvider) {
    return new GetNotificationFiltersFactory(membersInjector, appProvider);
  }
}
