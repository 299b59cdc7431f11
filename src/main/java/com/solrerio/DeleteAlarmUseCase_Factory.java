/*
 * Supplies DeleteAlarmUseCase instances to the dependency graph. Each get call builds a new use
 * case from the current values of the broadcast-manager and repository providers, then passes it
 * through the members injector before returning it. The static create method is the entry point
 * the graph uses to obtain this factory.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;

import com.portfolio.platform.data.source.AlarmsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DeleteAlarmUseCase_Factory implements Factory<DeleteAlarmUseCase> {
  private final MembersInjector<DeleteAlarmUseCase> deleteAlarmUseCaseMembersInjector;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  public DeleteAlarmUseCase_Factory(
      MembersInjector<DeleteAlarmUseCase> deleteAlarmUseCaseMembersInjector,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    // Each constructor argument is checked with assert, which only fails when Java assertions are
    // enabled.
    assert deleteAlarmUseCaseMembersInjector != null;
    this.deleteAlarmUseCaseMembersInjector = deleteAlarmUseCaseMembersInjector;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert alarmsRepositoryProvider != null;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
  }

  @Override
  public DeleteAlarmUseCase get() {
    // A fresh use case is built on every call, so two callers never share one, and its inner
    // SetAlarmsUseCase is never shared either.
    return MembersInjectors.injectMembers(
        deleteAlarmUseCaseMembersInjector,
        new DeleteAlarmUseCase(localBroadcastManagerProvider.get(), alarmsRepositoryProvider.get()));
  }

  public static Factory<DeleteAlarmUseCase> create(
      MembersInjector<DeleteAlarmUseCase> deleteAlarmUseCaseMembersInjector,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    return new DeleteAlarmUseCase_Factory(
        deleteAlarmUseCaseMembersInjector, localBroadcastManagerProvider, alarmsRepositoryProvider);
  }
}
