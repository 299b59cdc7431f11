/*
 * Fills a DayViewHistoryFragment's mappingSetRepository field for Dagger, taking a value from the
 * provider on each inject call. create builds the injector, and injectMembers casts its Object
 * argument to DayViewHistoryFragment and delegates to inject, so any other type throws
 * ClassCastException.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.fragment.goal.DayViewHistoryFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

@SuppressWarnings("WeakerAccess")
public final class DayViewHistoryFragment_MembersInjector
        implements MembersInjector {
  private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

  @Override
  public void injectMembers(Object instance) {
    inject((DayViewHistoryFragment) instance);
  }

  public DayViewHistoryFragment_MembersInjector(
          Provider<MappingSetRepository> mappingSetRepositoryProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider fails
    // later in inject.
    assert mappingSetRepositoryProvider != null;
    this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
  }

  public static MembersInjector<DayViewHistoryFragment> create(
          Provider<MappingSetRepository> mappingSetRepositoryProvider) {
    return new DayViewHistoryFragment_MembersInjector(mappingSetRepositoryProvider);
  }

  public void inject(DayViewHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mappingSetRepository = mappingSetRepositoryProvider.get();
  }
}
