/*
 * Dagger members injector for UpgradeReceiver. It holds one provider per injected field. When
 * injectMembers is called, it asks each provider for a value and assigns it to the matching field
 * of the receiver. The providers are fixed at construction. Each injection calls get() again, so
 * whether receivers share instances depends on each provider's binding.
 */
package com.solrerio;

import android.content.Context;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.receiver.UpgradeReceiver;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpgradeReceiver_MembersInjector implements MembersInjector<UpgradeReceiver> {
  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

  private final Provider<MappingsRepository> mappingsRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public UpgradeReceiver_MembersInjector(Provider<AlarmsRepository> alarmsRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<Context> contextProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // here and fails later, at injection.
    assert alarmsRepositoryProvider != null;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    assert mappingSetRepositoryProvider != null;
    this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    assert mappingsRepositoryProvider != null;
    this.mappingsRepositoryProvider = mappingsRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Static factory that is equivalent to the constructor; its arguments are passed on in the same
   * order.
   */
  public static MembersInjector<UpgradeReceiver> create(Provider<AlarmsRepository> alarmsRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<Context> contextProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new UpgradeReceiver_MembersInjector(alarmsRepositoryProvider, mappingSetRepositoryProvider, mappingsRepositoryProvider, contextProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(UpgradeReceiver instance) {
    // Throws before any field is touched, so a null receiver never gets a partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order. If a provider throws, the fields before it are set and the
    // ones after it are left unset.
    instance.alarmsRepository = alarmsRepositoryProvider.get();
    instance.mappingSetRepository = mappingSetRepositoryProvider.get();
    instance.mappingsRepository = mappingsRepositoryProvider.get();
    // The Context provider fills mApplicationContext; which context it hands out is decided by
    // that provider's binding.
    instance.mApplicationContext = contextProvider.get();
    instance.mSharedPreferencesManager = sharedPreferencesManagerProvider.get();
  }
}
