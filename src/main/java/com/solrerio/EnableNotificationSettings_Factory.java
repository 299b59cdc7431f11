package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EnableNotificationSettings_Factory implements Factory<EnableNotificationSettings> {
  private final MembersInjector<EnableNotificationSettings> membersInjector;

  private final Provider<PortfolioApp> appProvider;

  private final Provider<AppFilterProvider> appFilterProviderProvider;

  private final Provider<ContactProvider> contactProviderProvider;

  private final Provider<CodeWordProvider> codeWordProviderProvider;

  public EnableNotificationSettings_Factory(MembersInjector<EnableNotificationSettings> membersInjector, Provider<PortfolioApp> appProvider, Provider<AppFilterProvider> appFilterProviderProvider, Provider<ContactProvider> contactProviderProvider, Provider<CodeWordProvider> codeWordProviderProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert appFilterProviderProvider != null;
    this.appFilterProviderProvider = appFilterProviderProvider;
    assert contactProviderProvider != null;
    this.contactProviderProvider = contactProviderProvider;
    assert codeWordProviderProvider != null;
    this.codeWordProviderProvider = codeWordProviderProvider;
  }

  @Override
  public EnableNotificationSettings get() {
    return MembersInjectors.injectMembers(membersInjector, new EnableNotificationSettings(appProvider.get(), appFilterProviderProvider.get(), contactProviderProvider.get(), codeWordProviderProvider.get()));
  }

  public static Factory<EnableNotificationSettings> create(MembersInjector<EnableNotificationSettings> membersInjector, Provider<PortfolioApp> appProvider, Provider<AppFilterProvider> appFilterProviderProvider, Provider<ContactProvider> contactProviderProvider, Provider<CodeWordProvider> codeWordProviderProvider) {
    return new EnableNotificationSettings_Factory(membersInjector, appProvider, appFilterProviderProvider, contactProviderProvider, codeWordProviderProvider);
  }
}
