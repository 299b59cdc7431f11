/*
 * Dagger members injector for NotificationActivity: it holds two providers, and injectMembers asks
 * each for a value and writes it into the activity's handAnglesPresenter and handAnglesUseCase
 * fields.
 */
package com.portfolio.platform.activity;

import com.solrerio.GetHandAnglesUseCase;
import com.solrerio.UseCaseHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Built through create() with both providers. The asserts run only when the JVM enables
 * assertions, so otherwise a null provider shows up only when injection calls it.
 */
public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<UseCaseHandler> handAnglesPresenterProvider;

  private final Provider<GetHandAnglesUseCase> handAnglesUseCaseProvider;

  public NotificationActivity_MembersInjector(Provider<UseCaseHandler> handAnglesPresenterProvider, Provider<GetHandAnglesUseCase> handAnglesUseCaseProvider) {
    assert handAnglesPresenterProvider != null;
    this.handAnglesPresenterProvider = handAnglesPresenterProvider;
    assert handAnglesUseCaseProvider != null;
    this.handAnglesUseCaseProvider = handAnglesUseCaseProvider;
  }

  public static MembersInjector<NotificationActivity> create(Provider<UseCaseHandler> handAnglesPresenterProvider, Provider<GetHandAnglesUseCase> handAnglesUseCaseProvider) {
    return new NotificationActivity_MembersInjector(handAnglesPresenterProvider, handAnglesUseCaseProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances are shared depends on each
    // provider's scope.
    instance.handAnglesPresenter = handAnglesPresenterProvider.get();
    instance.handAnglesUseCase = handAnglesUseCaseProvider.get();
  }
}
