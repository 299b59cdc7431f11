/*
 * Builds a new HourNotificationsLoader on each get(): it pulls a data source from its provider and
 * passes it to the constructor, then runs the members injector over the new loader before
 * returning it.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HourNotificationsLoaderFactory
    implements Factory<HourNotificationsLoader> {
  private final MembersInjector<HourNotificationsLoader> membersInjector;

  private final Provider<HourNotificationDataSource> dataSource;

  public HourNotificationsLoaderFactory(
      MembersInjector<HourNotificationsLoader> membersInjector,
      Provider<HourNotificationDataSource> dataSource) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSource != null;
    this.dataSource = dataSource;
  }

  @Override
  public HourNotificationsLoader get() {
    return newLoader();
  }

  public HourNotificationsLoader newLoader() {
    // Construction comes first and injection second, so injected members are not yet set while the
    // constructor runs; dataSource.get() is called anew for every loader.
    return MembersInjectors.injectMembers(membersInjector, new HourNotificationsLoader(dataSource.get()));
  }

  public static Factory<HourNotificationsLoader> create(
      MembersInjector<HourNotificationsLoader> membersInjector,
      Provider<HourNotificationDataSource> dataSource) {
    return new HourNotificationsLoaderFactory(membersInjector, dataSource);
  }
}
