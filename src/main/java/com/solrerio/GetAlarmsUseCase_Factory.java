/*
 * Dagger factory for GetAlarmsUseCase. Each get() takes an AlarmsRepository from its provider,
 * constructs a new use case, and runs the members injector over it before returning it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.AlarmsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GetAlarmsUseCase_Factory implements Factory<GetAlarmsUseCase> {
  private final MembersInjector<GetAlarmsUseCase> getAlarmsUseCaseMembersInjector;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  public GetAlarmsUseCase_Factory(
      MembersInjector<GetAlarmsUseCase> getAlarmsUseCaseMembersInjector,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    assert getAlarmsUseCaseMembersInjector != null;
    this.getAlarmsUseCaseMembersInjector = getAlarmsUseCaseMembersInjector;
    assert alarmsRepositoryProvider != null;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
  }

  @Override
  public GetAlarmsUseCase get() {
    // The use case's constructor rejects a null repository, so a provider that yields null fails
    // here, at get().
    return MembersInjectors.injectMembers(
        getAlarmsUseCaseMembersInjector, new GetAlarmsUseCase(alarmsRepositoryProvider.get()));
  }

  public static Factory<GetAlarmsUseCase> create(
      MembersInjector<GetAlarmsUseCase> getAlarmsUseCaseMembersInjector,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    return new GetAlarmsUseCase_Factory(getAlarmsUseCaseMembersInjector, alarmsRepositoryProvider);
  }
}
