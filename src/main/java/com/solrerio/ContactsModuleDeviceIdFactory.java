/*
 * Supplies a ContactsModule's device id as a Dagger Factory; each get call reads the module again
 * rather than caching, and throws a NullPointerException if the module returns null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModuleDeviceIdFactory implements Factory<String> {
  private final ContactsModule module;

  public ContactsModuleDeviceIdFactory(ContactsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    return provideDeviceId();
  }

  public static Factory<String> create(ContactsModule module) {  
    return new ContactsModuleDeviceIdFactory(module);
  }

  public String provideDeviceId() {  
    return Preconditions.checkNotNull(module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
