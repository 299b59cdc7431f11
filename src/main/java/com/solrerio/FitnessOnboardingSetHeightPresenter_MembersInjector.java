/*
 * Members injector for the height presenter: injectMembers rejects a null instance and otherwise
 * calls attachView, which registers the presenter with its view.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class FitnessOnboardingSetHeightPresenter_MembersInjector implements MembersInjector<FitnessOnboardingSetHeightPresenter> {
  public static MembersInjector<FitnessOnboardingSetHeightPresenter> create() {
    return new FitnessOnboardingSetHeightPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(FitnessOnboardingSetHeightPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
