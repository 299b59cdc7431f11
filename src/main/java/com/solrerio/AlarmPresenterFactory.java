package com.solrerio;

import com.portfolio.platform.data.source.AlarmsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Builds an AlarmPresenter from its two providers and then runs the members injector over it, so
 * field injection always follows constructor injection.
 */
public final class AlarmPresenterFactory implements Factory<AlarmPresenter> {
  private final MembersInjector<AlarmPresenter> membersInjector;

  /**
   * Despite its name, this provider supplies a LocalBroadcastManager, which is passed as the
   * presenter's first constructor argument.
   */
  private final Provider<LocalBroadcastManager> appPreferencesProvider;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  public AlarmPresenterFactory(
      MembersInjector<AlarmPresenter> membersInjector,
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
  public AlarmPresenter get() {
    // A new presenter is built on every call; nothing is cached here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AlarmPresenter(appPreferencesProvider.get(), alarmsRepositoryProvider.get()));
  }

  public static Factory<AlarmPresenter> create(
      MembersInjector<AlarmPresenter> membersInjector,
      Provider<LocalBroadcastManager> appPreferencesProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider) {
    return new AlarmPresenterFactory(membersInjector, appPreferencesProvider, alarmsRepositoryProvider);
  }
}
