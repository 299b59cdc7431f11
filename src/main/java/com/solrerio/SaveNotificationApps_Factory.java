package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a SaveNotificationApps with no dependencies and then runs the members injector.
 */
public final class SaveNotificationApps_Factory implements dnr<SaveNotificationApps> {
  private final dnp<SaveNotificationApps> membersInjector;

  public SaveNotificationApps_Factory(dnp<SaveNotificationApps> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SaveNotificationApps get() {
    return MembersInjectors.a(membersInjector, new SaveNotificationApps());
  }

  public static dnr<SaveNotificationApps> create(
      dnp<SaveNotificationApps> membersInjector) {
    return new SaveNotificationApps_Factory(membersInjector);
  }
}
