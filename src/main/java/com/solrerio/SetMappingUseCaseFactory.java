/*
 * Dagger factory that builds a new SetMappingUseCase from the repository its provider supplies on
 * each get call. It runs the members injector on the instance before returning it. create is a
 * static shorthand for the constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SetMappingUseCaseFactory implements Factory<SetMappingUseCase> {
  private final MembersInjector<SetMappingUseCase> membersInjector;

  private final Provider<MappingsRepository> mappingsRepositoryProvider;

  public SetMappingUseCaseFactory(
      MembersInjector<SetMappingUseCase> membersInjector,
      Provider<MappingsRepository> mappingsRepositoryProvider) {
    // Asserts are active only with assertions enabled; otherwise a null provider is stored and
    // fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mappingsRepositoryProvider != null;
    this.mappingsRepositoryProvider = mappingsRepositoryProvider;
  }

  @Override
  public SetMappingUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SetMappingUseCase(mappingsRepositoryProvider.get()));
  }

  public static Factory<SetMappingUseCase> create(
      MembersInjector<SetMappingUseCase> membersInjector,
      Provider<MappingsRepository> mappingsRepositoryProvider) {
    return new SetMappingUseCaseFactory(membersInjector, mappingsRepositoryProvider);
  }
}
