package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a new GetContacts on each get() from the context provider, then runs member injection on
 * it.
 */
public final class GetContactsFactory implements Factory<GetContacts> {
  private final MembersInjector<GetContacts> membersInjector;
  private final Provider<Context> contextProvider;

  public GetContactsFactory(
      MembersInjector<GetContacts> membersInjector, Provider<Context> contextProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider fails at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetContacts get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new GetContacts(contextProvider.get()));
  }

  public static Factory<GetContacts> create(
      MembersInjector<GetContacts> membersInjector, Provider<Context> contextProvider) {  
    return new GetContactsFactory(membersInjector, contextProvider);
  }
}
