/*
 * Builds SetFeatureLinkUseCase instances for the dependency graph: each get pulls a
 * MappingSetRepository and a LocalBroadcastManager from their providers, constructs a use case and
 * runs the members injector on it before returning. Nothing is cached, so every call yields a
 * separate instance with its own receiver and request state.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

public final class SetFeatureLinkUseCaseFactory implements Factory<SetFeatureLinkUseCase> {
  private final MembersInjector<SetFeatureLinkUseCase> membersInjector;

  private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public SetFeatureLinkUseCaseFactory(
      MembersInjector<SetFeatureLinkUseCase> membersInjector,
      Provider<MappingSetRepository> mappingSetRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    // Arguments are checked only by assert, which runs only when assertions are enabled on the
    // runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mappingSetRepositoryProvider != null;
    this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public SetFeatureLinkUseCase get() {
    return createInstance();
  }

  public SetFeatureLinkUseCase createInstance() {
    // Members are injected after construction, so the constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SetFeatureLinkUseCase(
            mappingSetRepositoryProvider.get(),
            localBroadcastManagerProvider.get()));
  }

  /**
   * Static counterpart to the constructor, taking the same three arguments.
   */
  public static Factory<SetFeatureLinkUseCase> create(
      MembersInjector<SetFeatureLinkUseCase> membersInjector,
      Provider<MappingSetRepository> mappingSetRepositoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new SetFeatureLinkUseCaseFactory(
        membersInjector, mappingSetRepositoryProvider, localBroadcastManagerProvider);
  }
}
