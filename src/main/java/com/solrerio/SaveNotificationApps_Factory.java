/*
 * Dagger factory for SaveNotificationApps. Each get() creates a new instance with the no-argument
 * constructor and runs the members injector on it. create() wraps the constructor, and its assert
 * runs only when assertions are enabled.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SaveNotificationApps_Factory implements Factory<SaveNotificationApps> {
  private final MembersInjector<SaveNotificationApps> membersInjector;

  public SaveNotificationApps_Factory(MembersInjector<SaveNotificationApps> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SaveNotificationApps get() {
    return MembersInjectors.injectMembers(membersInjector, new SaveNotificationApps());
  }

  public static Factory<SaveNotificationApps> create(
      MembersInjector<SaveNotificationApps> membersInjector) {
    return new SaveNotificationApps_Factory(membersInjector);
  }
}
