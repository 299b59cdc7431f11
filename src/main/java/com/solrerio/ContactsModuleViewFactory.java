/*
 * Supplies the contacts view held by a ContactsModule as a Dagger Factory for the presenter's view
 * dependency.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModuleViewFactory implements Factory<NotificationsSearchContactContract.View> {
  private final ContactsModule module;

  public ContactsModuleViewFactory(ContactsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationsSearchContactContract.View get() {  
    return provideView();
  }

  public static Factory<NotificationsSearchContactContract.View> create(ContactsModule module) {  
    return new ContactsModuleViewFactory(module);
  }

  public NotificationsSearchContactContract.View provideView() {  
    // Re-reads the view on every call and throws a NullPointerException with this message on null;
    // ContactsModule's constructor already rejects a null view.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
