/*
 * Builds a SettingProfilePresenter on every get call. It takes one value from each of its ten
 * providers, passes them to the presenter's constructor in parameter order, runs the members
 * injector on the result and returns it. Nothing is cached, so two get calls build two presenters,
 * each with whatever its providers return at that moment. create only forwards to the constructor.
 */
package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class SettingProfilePresenterFactory implements Factory<SettingProfilePresenter> {
  /**
   * Runs after construction; with SettingProfilePresenterMembersInjector this step calls
   * attachView, so the view holds the presenter before anyone calls start.
   */
  private final MembersInjector<SettingProfilePresenter> membersInjector;
  /**
   * Supplies the screen object the presenter writes to; the presenter's constructor rejects null.
   */
  private final Provider<EditProfileContract.EditProfilePresenter> viewProvider;
  /**
   * Supplies the Context the presenter uses for resources, permission checks and shared
   * preferences.
   */
  private final Provider<Context> contextProvider;
  /**
   * Supplies the handler that every use case call in the presenter goes through.
   */
  private final Provider<UseCaseHandler> useCaseHandlerProvider;
  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;
  private final Provider<GetUserUseCase> getUserUseCaseProvider;
  private final Provider<UpdateUserFirstNameUseCase> updateFirstNameUseCaseProvider;
  private final Provider<UpdateUserLastNameUseCase> updateLastNameUseCaseProvider;
  private final Provider<UpdateUserGenderUseCase> updateGenderUseCaseProvider;
  private final Provider<UpdateUserHeightUseCase> updateHeightUseCaseProvider;
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public SettingProfilePresenterFactory(
      MembersInjector<SettingProfilePresenter> membersInjector,
      Provider<EditProfileContract.EditProfilePresenter> viewProvider,
      Provider<Context> contextProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<UpdateUserFirstNameUseCase> updateFirstNameUseCaseProvider,
      Provider<UpdateUserLastNameUseCase> updateLastNameUseCaseProvider,
      Provider<UpdateUserGenderUseCase> updateGenderUseCaseProvider,
      Provider<UpdateUserHeightUseCase> updateHeightUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    // Each assert checks only when the JVM has assertions enabled; without them a null provider is
    // stored and first fails inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    assert deleteAccountUseCaseProvider != null;
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    assert getUserUseCaseProvider != null;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    assert updateFirstNameUseCaseProvider != null;
    this.updateFirstNameUseCaseProvider = updateFirstNameUseCaseProvider;
    assert updateLastNameUseCaseProvider != null;
    this.updateLastNameUseCaseProvider = updateLastNameUseCaseProvider;
    assert updateGenderUseCaseProvider != null;
    this.updateGenderUseCaseProvider = updateGenderUseCaseProvider;
    assert updateHeightUseCaseProvider != null;
    this.updateHeightUseCaseProvider = updateHeightUseCaseProvider;
    assert logoutUseCaseProvider != null;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public SettingProfilePresenter get() {
    // Each provider is asked only here, in argument order. A null from any of them makes the
    // presenter's constructor throw NullPointerException before injection runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SettingProfilePresenter(
            viewProvider.get(),
            contextProvider.get(),
            useCaseHandlerProvider.get(),
            deleteAccountUseCaseProvider.get(),
            getUserUseCaseProvider.get(),
            updateFirstNameUseCaseProvider.get(),
            updateLastNameUseCaseProvider.get(),
            updateGenderUseCaseProvider.get(),
            updateHeightUseCaseProvider.get(),
            logoutUseCaseProvider.get()));
  }

  /**
   * Takes the same parameters as the constructor and adds no checks of its own.
   */
  public static Factory<SettingProfilePresenter> create(
      MembersInjector<SettingProfilePresenter> membersInjector,
      Provider<EditProfileContract.EditProfilePresenter> viewProvider,
      Provider<Context> contextProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<UpdateUserFirstNameUseCase> updateFirstNameUseCaseProvider,
      Provider<UpdateUserLastNameUseCase> updateLastNameUseCaseProvider,
      Provider<UpdateUserGenderUseCase> updateGenderUseCaseProvider,
      Provider<UpdateUserHeightUseCase> updateHeightUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new SettingProfilePresenterFactory(
        membersInjector,
        viewProvider,
        contextProvider,
        useCaseHandlerProvider,
        deleteAccountUseCaseProvider,
        getUserUseCaseProvider,
        updateFirstNameUseCaseProvider,
        updateLastNameUseCaseProvider,
        updateGenderUseCaseProvider,
        updateHeightUseCaseProvider,
        logoutUseCaseProvider);
  }
}
