/*
 * Dagger factory that builds a GetRingtonesUseCase from the Context its provider supplies on each
 * get call, then runs the members injector on it before returning. create simply calls the
 * constructor.
 */
package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetRingtonesUseCaseFactory implements Factory<GetRingtonesUseCase> {
  private final MembersInjector<GetRingtonesUseCase> membersInjector;

  private final Provider<Context> contextProvider;

  public GetRingtonesUseCaseFactory(
      MembersInjector<GetRingtonesUseCase> membersInjector, Provider<Context> contextProvider) {
    // Asserts only run with assertions enabled, so a null provider otherwise surfaces inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetRingtonesUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector, new GetRingtonesUseCase(contextProvider.get()));
  }

  public static Factory<GetRingtonesUseCase> create(
      MembersInjector<GetRingtonesUseCase> membersInjector, Provider<Context> contextProvider) {
    return new GetRingtonesUseCaseFactory(membersInjector, contextProvider);
  }
}
