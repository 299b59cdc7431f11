/*
 * Dagger factory that builds a new GetMappingsUseCase from the repository its provider supplies on
 * each get call, then runs the members injector on it. create is a static shorthand for the
 * constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetMappingsUseCaseFactory implements Factory<GetMappingsUseCase> {
  private final MembersInjector<GetMappingsUseCase> membersInjector;

  private final Provider<MappingsRepository> mappingsRepositoryProvider;

  public GetMappingsUseCaseFactory(
      MembersInjector<GetMappingsUseCase> membersInjector,
      Provider<MappingsRepository> mappingsRepositoryProvider) {
    // These are asserts, active only with assertions enabled; without them a null provider fails
    // only at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mappingsRepositoryProvider != null;
    this.mappingsRepositoryProvider = mappingsRepositoryProvider;
  }

  @Override
  public GetMappingsUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector, new GetMappingsUseCase(mappingsRepositoryProvider.get()));
  }

  public static Factory<GetMappingsUseCase> create(
      MembersInjector<GetMappingsUseCase> membersInjector,
      Provider<MappingsRepository> mappingsRepositoryProvider) {
    return new GetMappingsUseCaseFactory(membersInjector, mappingsRepositoryProvider);
  }
}
