/*
 * Dagger factory that builds a new ClearMappingsUseCase on every get call, using a repository and
 * a broadcast manager taken fresh from its providers. It passes the instance through the members
 * injector before returning it. create is a static shorthand for the constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

public final class ClearMappingsUseCaseFactory implements Factory<ClearMappingsUseCase> {
  private final MembersInjector<ClearMappingsUseCase> membersInjector;

  private final Provider<MappingsRepository> mappingsRepositoryProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public ClearMappingsUseCaseFactory(
      MembersInjector<ClearMappingsUseCase> membersInjector,
      Provider<MappingsRepository> mappingsRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    // These are Java asserts, so they run only when assertions are enabled; otherwise a null
    // provider is stored and fails later, at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mappingsRepositoryProvider != null;
    this.mappingsRepositoryProvider = mappingsRepositoryProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public ClearMappingsUseCase get() {
    // The returned use case has not registered its receiver yet; the caller must call
    // registerReceiver before executing it, or its reply is never seen.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ClearMappingsUseCase(
            mappingsRepositoryProvider.get(), localBroadcastManagerProvider.get()));
  }

  public static Factory<ClearMappingsUseCase> create(
      MembersInjector<ClearMappingsUseCase> membersInjector,
      Provider<MappingsRepository> mappingsRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new ClearMappingsUseCaseFactory(
        membersInjector, mappingsRepositoryProvider, localBroadcastManagerProvider);
  }
}
