/*
 * Sets MappingSetFragment's public mappingSetRepository field from a provider, pulling a value on
 * each injection. injectMembers takes an Object and casts it, so any other type throws
 * ClassCastException. create() only wraps the constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Injects the MappingSetRepository into MappingSetFragment.
 */
@SuppressWarnings("WeakerAccess")
public final class MappingSetFragment_MembersInjector
        implements MembersInjector {
  private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

  @Override
  public void injectMembers(Object instance) {
    inject((MappingSetFragment) instance);
  }

  public MappingSetFragment_MembersInjector(
          Provider<MappingSetRepository> mappingSetRepositoryProvider) {
    assert mappingSetRepositoryProvider != null;
    this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
  }

  public static MembersInjector<MappingSetFragment> create(
          Provider<MappingSetRepository> mappingSetRepositoryProvider) {
    return new MappingSetFragment_MembersInjector(mappingSetRepositoryProvider);
  }

  public void inject(MappingSetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is public, so it is assigned directly; a later injection replaces the earlier
    // value.
    instance.mappingSetRepository = mappingSetRepositoryProvider.get();
  }
}
