package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's contacts view, rejecting null at provision time.
 */
public final class ContactsModuleViewFactory implements Factory<NotificationsSearchContactContract.View2> {
  private final ContactsModule module;

  public ContactsModuleViewFactory(ContactsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationsSearchContactContract.View2 get() {  
    return provideView();
  }

  public static Factory<NotificationsSearchContactContract.View2> create(ContactsModule module) {  
    return new ContactsModuleViewFactory(module);
  }

  public NotificationsSearchContactContract.View2 provideView() {  
    // The module constructor already rejects a null view, so this check holds for a well-formed
    // module.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
