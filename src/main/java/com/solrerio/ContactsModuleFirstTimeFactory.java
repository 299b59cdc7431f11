/*
 * Supplies the ContactsModule first-time flag, boxed to a Boolean, as a Dagger Factory; each get
 * call asks the module afresh.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModuleFirstTimeFactory implements Factory<Boolean> {
  private final ContactsModule module;

  public ContactsModuleFirstTimeFactory(ContactsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {  
    return provideFirstTime();
  }

  public static Factory<Boolean> create(ContactsModule module) {  
    return new ContactsModuleFirstTimeFactory(module);
  }

  public Boolean provideFirstTime() {  
    // The primitive result is autoboxed before this null check, so the check cannot fail here.
    return Preconditions.checkNotNull(module.isFirstTime(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
