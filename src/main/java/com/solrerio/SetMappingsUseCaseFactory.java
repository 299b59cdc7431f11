/*
 * Dagger factory that builds a new SetMappingsUseCase on each get call from a repository and a
 * broadcast manager taken fresh from its providers. It passes the result through the members
 * injector before returning it. create is a static shorthand for the constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

public final class SetMappingsUseCaseFactory implements Factory<SetMappingsUseCase> {
  private final MembersInjector<SetMappingsUseCase> membersInjector;

  private final Provider<MappingsRepository> mappingsRepositoryProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public SetMappingsUseCaseFactory(
      MembersInjector<SetMappingsUseCase> membersInjector,
      Provider<MappingsRepository> mappingsRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    // These are Java asserts, so they only check when assertions are enabled; otherwise a null
    // provider fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mappingsRepositoryProvider != null;
    this.mappingsRepositoryProvider = mappingsRepositoryProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public SetMappingsUseCase get() {
    // The use case comes back without its receiver registered; registerReceiver must be called
    // before it runs, or its reply is never seen.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SetMappingsUseCase(
            mappingsRepositoryProvider.get(), localBroadcastManagerProvider.get()));
  }

  public static Factory<SetMappingsUseCase> create(
      MembersInjector<SetMappingsUseCase> membersInjector,
      Provider<MappingsRepository> mappingsRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new SetMappingsUseCaseFactory(
        membersInjector, mappingsRepositoryProvider, localBroadcastManagerProvider);
  }
}
