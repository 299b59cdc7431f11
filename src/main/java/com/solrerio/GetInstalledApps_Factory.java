package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;

/**
 * Builds GetInstalledApps with the context from the provider and then runs the members injector.
 */
public final class GetInstalledApps_Factory implements dnr<GetInstalledApps> {
  private final dnp<GetInstalledApps> membersInjector;

  private final drs<Context> contextProvider;

  public GetInstalledApps_Factory(
      dnp<GetInstalledApps> membersInjector, drs<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetInstalledApps get() {
    return MembersInjectors.a(
        membersInjector, new GetInstalledApps(contextProvider.get()));
  }

  public static dnr<GetInstalledApps> create(
      dnp<GetInstalledApps> membersInjector, drs<Context> contextProvider) {
    return new GetInstalledApps_Factory(membersInjector, contextProvider);
  }
}
