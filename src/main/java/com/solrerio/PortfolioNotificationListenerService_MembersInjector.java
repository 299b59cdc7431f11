/*
 * Fills the two injected fields of a PortfolioNotificationListenerService from Dagger providers.
 * create or the constructor stores the providers, and each injectMembers call asks both providers
 * again, so the providers decide whether instances are shared.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.service.PortfolioNotificationListenerService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PortfolioNotificationListenerService_MembersInjector implements MembersInjector<PortfolioNotificationListenerService> {
  private final Provider<PortfolioApp> appProvider;

  private final Provider<HandAnglesRepository> handAnglesRepositoryProvider;

  public PortfolioNotificationListenerService_MembersInjector(Provider<PortfolioApp> appProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
    // These asserts are checked only when Java assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert handAnglesRepositoryProvider != null;
    this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
  }

  public static MembersInjector<PortfolioNotificationListenerService> create(Provider<PortfolioApp> appProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider) {
    return new PortfolioNotificationListenerService_MembersInjector(appProvider, handAnglesRepositoryProvider);
  }

  @Override
  public void injectMembers(PortfolioNotificationListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must be accessible from this class; the app is
    // assigned before the repository.
    instance.app = appProvider.get();
    instance.handAnglesRepository = handAnglesRepositoryProvider.get();
  }
}
