/*
 * Builds a WatchContactsPresenter from one Provider per constructor argument plus a
 * MembersInjector that is run on the finished object. Each get call pulls a fresh value from every
 * Provider, constructs the presenter, then passes it to the members injector before returning it.
 * Callers therefore receive a presenter whose member injection has already run.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ContactsPresenterFactory implements Factory<WatchContactsPresenter> {
  private final MembersInjector<WatchContactsPresenter> membersInjector;
  private final Provider<NotificationsSearchContactContract.View> view;
  private final Provider<String> deviceId;
  private final Provider<Boolean> isFirstTime;
  private final Provider<UseCaseHandler> useCaseHandler;
  private final Provider<GetContacts> getContacts;
  private final Provider<SaveContacts> saveContacts;

  public ContactsPresenterFactory(
      MembersInjector<WatchContactsPresenter> membersInjector,
      Provider<NotificationsSearchContactContract.View> view,
      Provider<String> deviceId,
      Provider<Boolean> isFirstTime,
      Provider<UseCaseHandler> useCaseHandler,
      Provider<GetContacts> getContacts,
      Provider<SaveContacts> saveContacts) {  
    // These asserts only fire when the JVM runs with assertions enabled; otherwise a null Provider
    // surfaces later as a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
    assert deviceId != null;
    this.deviceId = deviceId;
    assert isFirstTime != null;
    this.isFirstTime = isFirstTime;
    assert useCaseHandler != null;
    this.useCaseHandler = useCaseHandler;
    assert getContacts != null;
    this.getContacts = getContacts;
    assert saveContacts != null;
    this.saveContacts = saveContacts;
  }

  @Override
  public WatchContactsPresenter get() {  
    // Arguments are fetched in constructor order. With ContactsPresenterMembersInjector as the
    // injector, injection calls attach, so the view already holds this presenter when get returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WatchContactsPresenter(
            view.get(),
            deviceId.get(),
            isFirstTime.get(),
            useCaseHandler.get(),
            getContacts.get(),
            saveContacts.get()));
  }

  public static Factory<WatchContactsPresenter> create(
      MembersInjector<WatchContactsPresenter> membersInjector,
      Provider<NotificationsSearchContactContract.View> view,
      Provider<String> deviceId,
      Provider<Boolean> isFirstTime,
      Provider<UseCaseHandler> useCaseHandler,
      Provider<GetContacts> getContacts,
      Provider<SaveContacts> saveContacts) {  
    return new ContactsPresenterFactory(
        membersInjector, view, deviceId, isFirstTime, useCaseHandler, getContacts, saveContacts);
  }
}
