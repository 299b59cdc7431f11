/*
 * Completes a newly built WatchContactsPresenter by calling attach, which registers it with its
 * view; it keeps no state, so one instance can serve every presenter.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class ContactsPresenterMembersInjector implements MembersInjector<WatchContactsPresenter> {
  public ContactsPresenterMembersInjector() {  }

  @Override
  public void injectMembers(WatchContactsPresenter instance) {  
    injectPresenter(instance);
  }

  public static MembersInjector<WatchContactsPresenter> create() {  
    return new ContactsPresenterMembersInjector();
  }

  public void injectPresenter(WatchContactsPresenter presenter) {  
    if (presenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
  presenter.attach();
  }
}
