/*
 * Dagger factory for GetActiveFavoriteMappingSetUseCase. Each get() takes a MappingSetRepository
 * from its provider, builds a new use case with it, and passes that instance through the members
 * injector before returning it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GetActiveFavoriteMappingSetUseCase_Factory implements Factory<GetActiveFavoriteMappingSetUseCase> {
  private final MembersInjector<GetActiveFavoriteMappingSetUseCase> membersInjector;

  private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

  public GetActiveFavoriteMappingSetUseCase_Factory(MembersInjector<GetActiveFavoriteMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mappingSetRepositoryProvider != null;
    this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
  }

  @Override
  public GetActiveFavoriteMappingSetUseCase get() {
    // The repository provider is asked again on every get(), so whether use cases share one
    // repository depends on how that provider is bound.
    return MembersInjectors.injectMembers(membersInjector, new GetActiveFavoriteMappingSetUseCase(mappingSetRepositoryProvider.get()));
  }

  public static Factory<GetActiveFavoriteMappingSetUseCase> create(MembersInjector<GetActiveFavoriteMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
    return new GetActiveFavoriteMappingSetUseCase_Factory(membersInjector, mappingSetRepositoryProvider);
  }
}
