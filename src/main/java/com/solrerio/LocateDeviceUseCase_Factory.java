package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LocateDeviceUseCase_Factory implements Factory<LocateDeviceUseCase> {
  private final MembersInjector<LocateDeviceUseCase> locateDeviceUseCaseMembersInjector;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public LocateDeviceUseCase_Factory(
      MembersInjector<LocateDeviceUseCase> locateDeviceUseCaseMembersInjector,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    assert locateDeviceUseCaseMembersInjector != null;
    this.locateDeviceUseCaseMembersInjector = locateDeviceUseCaseMembersInjector;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public LocateDeviceUseCase get() {
    return MembersInjectors.injectMembers(locateDeviceUseCaseMembersInjector, new LocateDeviceUseCase(localBroadcastManagerProvider.get()));
  }

  public static Factory<LocateDeviceUseCase> create(
      MembersInjector<LocateDeviceUseCase> locateDeviceUseCaseMembersInjector,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new LocateDeviceUseCase_Factory(locateDeviceUseCaseMembersInjector, localBroadcastManagerProvider);
  }
}
