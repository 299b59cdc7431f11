/*
 * Sets a LoginActivity's presenter field from a provider and rejects a null activity with
 * NullPointerException before the provider is called.
 */
package com.solrerio;

import com.portfolio.platform.activity.authenticate.login.LoginActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LoginActivityMembersInjector
    implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(
      Provider<LoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> presenterProvider) {
    return new LoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether two activities share one
    // presenter depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
