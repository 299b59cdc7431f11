package com.solrerio;

import com.portfolio.platform.data.source.AlarmsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Builds an SetAlarmsUseCase from its two providers and then runs the members injector over it, so
 * field injection always follows constructor injection.
 */
public final class AlarmPresenterFactory implements Factory<SetAlarmsUseCase> {
  private final MembersInjector<SetAlarmsUseCase> membersInjector;

  /**
   * Despite its name, this provider supplies a LocalBroadcastManager, which is passed as the
   * presenter's first constructor argument.
   */
  private final Provider<LocalBroadcastManager> appPreferencesProvider;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  public AlarmPresenterFactory(
      MembersInjector<SetAlarmsUseCase> membersInjector,
      Provider<LocalBroadcastManager> appPreferencesProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    // These asserts fire only when the JVM runs with assertions on; otherwise a null slips through
    // until get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert alarmsRepositoryProvider != null;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
  }

  @Override
  public SetAlarmsUseCase get() {
    // A new use case is built on every call; nothing is cached here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SetAlarmsUseCase(appPreferencesProvider.get(), alarmsRepositoryProvider.get()));
  }

  public static Factory<SetAlarmsUseCase> create(
      MembersInjector<SetAlarmsUseCase> membersInjector,
      Provider<LocalBroadcastManager> appPreferencesProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    return new AlarmPresenterFactory(membersInjector, appPreferencesProvider, alarmsRepositoryProvider);
  }
}
