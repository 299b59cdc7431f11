/*
 * get hands off to newInstance, so every request yields a new LocateDeviceUseCase. Nothing is
 * cached, and the provider is asked for a LocalBroadcastManager each time.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Builds a LocateDeviceUseCase from the provided LocalBroadcastManager, then runs member injection
 * on it before handing it out.
 */
public final class MembersInjectingBroadcastPresenterFactory
  implements Factory
{
  private final MembersInjector<LocateDeviceUseCase> membersInjector;
  private final Provider<LocalBroadcastManager> provider;
  
  @Override
  public Object get()
  {
    return newInstance();
  }
  
  public MembersInjectingBroadcastPresenterFactory(MembersInjector<LocateDeviceUseCase> membersInjector, Provider<LocalBroadcastManager> provider)
  {
    // These checks run only with Java assertions enabled; otherwise nulls are stored unchecked.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (provider != null);
    this.provider = provider;
  }
  
  public LocateDeviceUseCase newInstance()
  {
    // The constructor receives the broadcast manager first, since member injection can only run on
    // an object that already exists. Whatever injectMembers returns is handed out.
    return MembersInjectors.injectMembers(this.membersInjector, new LocateDeviceUseCase(this.provider.get()));
  }
  
  public static Factory<LocateDeviceUseCase> create(MembersInjector<LocateDeviceUseCase> membersInjector, Provider<LocalBroadcastManager> provider)
  {
    return new MembersInjectingBroadcastPresenterFactory(membersInjector, provider);
  }
}
