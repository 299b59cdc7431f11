/*
 * Fills the six dependency fields of a CommuteTimeService from Dagger providers. The providers are
 * given once, through create or the constructor. Each injectMembers call then asks every provider
 * for a value and writes it straight into the service's matching field. The service must already
 * exist and be passed in, because this class only sets fields and calls no constructor.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.microapp.CommuteTimeService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommuteTimeService_MembersInjector implements MembersInjector<CommuteTimeService> {
  /**
   * There is one provider for each injected field, and the fields are assigned in the same order
   * in injectMembers.
   */
  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<GetDurationUseCase> getDurationUseCaseProvider;

  private final Provider<PortfolioApp> portfolioAppProvider;

  private final Provider<ReleaseHandControlUseCase> releaseHandControlUseCaseProvider;

  private final Provider<RequestHandControlUseCase> requestHandControlUseCaseProvider;

  public CommuteTimeService_MembersInjector(Provider<UseCaseHandler> useCaseHandlerProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<GetDurationUseCase> getDurationUseCaseProvider, Provider<PortfolioApp> portfolioAppProvider, Provider<ReleaseHandControlUseCase> releaseHandControlUseCaseProvider, Provider<RequestHandControlUseCase> requestHandControlUseCaseProvider) {
    // These asserts run only when assertions are enabled. Without them a null provider is stored
    // as it is, and the null only shows when injectMembers calls get on it.
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert getDurationUseCaseProvider != null;
    this.getDurationUseCaseProvider = getDurationUseCaseProvider;
    assert portfolioAppProvider != null;
    this.portfolioAppProvider = portfolioAppProvider;
    assert releaseHandControlUseCaseProvider != null;
    this.releaseHandControlUseCaseProvider = releaseHandControlUseCaseProvider;
    assert requestHandControlUseCaseProvider != null;
    this.requestHandControlUseCaseProvider = requestHandControlUseCaseProvider;
  }

  /**
   * Static factory that takes its arguments in the same order as the constructor and returns the
   * injector typed as the MembersInjector interface.
   */
  public static MembersInjector<CommuteTimeService> create(Provider<UseCaseHandler> useCaseHandlerProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<GetDurationUseCase> getDurationUseCaseProvider, Provider<PortfolioApp> portfolioAppProvider, Provider<ReleaseHandControlUseCase> releaseHandControlUseCaseProvider, Provider<RequestHandControlUseCase> requestHandControlUseCaseProvider) {
    return new CommuteTimeService_MembersInjector(useCaseHandlerProvider, localBroadcastManagerProvider, getDurationUseCaseProvider, portfolioAppProvider, releaseHandControlUseCaseProvider, requestHandControlUseCaseProvider);
  }

  @Override
  public void injectMembers(CommuteTimeService instance) {
    // A null service is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this moment, so calling injectMembers again
    // replaces all six values.
    instance.useCaseHandler = useCaseHandlerProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.getDurationUseCase = getDurationUseCaseProvider.get();
    instance.portfolioApp = portfolioAppProvider.get();
    instance.releaseHandControlUseCase = releaseHandControlUseCaseProvider.get();
    instance.requestHandControlUseCase = requestHandControlUseCaseProvider.get();
  }
}
