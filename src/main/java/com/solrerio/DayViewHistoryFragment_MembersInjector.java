package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Injects the MappingSetRepository into GoalDayPagerFragment, the day view of a goal's history.
 */
@SuppressWarnings("WeakerAccess")
public final class DayViewHistoryFragment_MembersInjector
        implements MembersInjector {
  private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

  @Override
  public void injectMembers(Object instance) {
    inject((GoalDayPagerFragment) instance);
  }

  public DayViewHistoryFragment_MembersInjector(
          Provider<MappingSetRepository> mappingSetRepositoryProvider) {
    // This check runs only when JVM assertions are enabled.
    assert mappingSetRepositoryProvider != null;
    this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
  }

  public static MembersInjector<GoalDayPagerFragment> create(
          Provider<MappingSetRepository> mappingSetRepositoryProvider) {
    return new DayViewHistoryFragment_MembersInjector(mappingSetRepositoryProvider);
  }

  public void inject(GoalDayPagerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched from the provider each time a fragment is injected.
    instance.mappingSetRepository = mappingSetRepositoryProvider.get();
  }
}
