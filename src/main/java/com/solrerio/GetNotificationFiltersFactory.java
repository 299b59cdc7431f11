/*
 * Dagger factory for GetNotificationFilters. get() creates a new instance from the PortfolioApp
 * the provider returns, runs the members injector on it and returns it. create() only calls the
 * constructor, and the asserts catch null arguments only when assertions are enabled at run time.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetNotificationFiltersFactory implements Factory<GetNotificationFilters> {
  private final MembersInjector<GetNotificationFilters> membersInjector;
  private final Provider<PortfolioApp> appProvider;

  public GetNotificationFiltersFactory(
      MembersInjector<GetNotificationFilters> membersInjector, Provider<PortfolioApp> appProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public GetNotificationFilters get() {
    return MembersInjectors.injectMembers(
        membersInjector, new GetNotificationFilters(appProvider.get()));
  }

  public static Factory<GetNotificationFilters> create(
      MembersInjector<GetNotificationFilters> membersInjector, Provider<PortfolioApp> appProvider) {
    return new GetNotificationFiltersFactory(membersInjector, appProvider);
  }
}
