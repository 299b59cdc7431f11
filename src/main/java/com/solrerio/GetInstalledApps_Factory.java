/*
 * Dagger factory for GetInstalledApps. Each get() builds a new instance from the Context the
 * provider returns and runs the members injector on it before returning it. create() is a static
 * shortcut to the constructor, and the null asserts are checked only when Java assertions are
 * enabled.
 */
package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetInstalledApps_Factory implements Factory<GetInstalledApps> {
  private final MembersInjector<GetInstalledApps> membersInjector;

  private final Provider<Context> contextProvider;

  public GetInstalledApps_Factory(
      MembersInjector<GetInstalledApps> membersInjector, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetInstalledApps get() {
    return MembersInjectors.injectMembers(
        membersInjector, new GetInstalledApps(contextProvider.get()));
  }

  public static Factory<GetInstalledApps> create(
      MembersInjector<GetInstalledApps> membersInjector, Provider<Context> contextProvider) {
    return new GetInstalledApps_Factory(membersInjector, contextProvider);
  }
}
