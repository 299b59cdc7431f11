/*
 * Builds a SaveContacts from a Context and an hour-notification source, each pulled from its
 * Provider on every get call. It then applies the given MembersInjector to the new object before
 * returning it.
 */
package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SaveContactsFactory implements Factory<SaveContacts> {
  private final MembersInjector<SaveContacts> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<HourNotificationDataSource> hourNotificationProvider;

  public SaveContactsFactory(
      MembersInjector<SaveContacts> membersInjector,
      Provider<Context> contextProvider,
      Provider<HourNotificationDataSource> hourNotificationProvider) {  
    // These asserts only run with assertions enabled. SaveContacts rejects a null Context at
    // construction but accepts a null hour-notification source.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert hourNotificationProvider != null;
    this.hourNotificationProvider = hourNotificationProvider;
  }

  @Override
  public SaveContacts get() {  
    return MembersInjectors.injectMembers(
        membersInjector,
        new SaveContacts(
            contextProvider.get(),
            hourNotificationProvider.get()));
  }

  public static Factory<SaveContacts> create(
      MembersInjector<SaveContacts> membersInjector,
      Provider<Context> contextProvider,
      Provider<HourNotificationDataSource> hourNotificationProvider) {  
    return new SaveContactsFactory(membersInjector, contextProvider, hourNotificationProvider);
  }
}
