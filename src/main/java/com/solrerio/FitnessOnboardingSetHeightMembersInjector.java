/*
 * Fills the presenter field of a FitnessOnboardingSetHeightActivity from a Provider. injectMembers
 * and injectActivity do the same work. Each call asks the Provider for a presenter again, so
 * repeated injection may assign a different instance.
 */
package com.solrerio;

import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class FitnessOnboardingSetHeightMembersInjector implements MembersInjector<FitnessOnboardingSetHeightActivity> {
  private final Provider<FitnessOnboardingSetHeightPresenter> presenterProvider;

  public FitnessOnboardingSetHeightMembersInjector(Provider<FitnessOnboardingSetHeightPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FitnessOnboardingSetHeightActivity> create(Provider<FitnessOnboardingSetHeightPresenter> presenterProvider) {  
      return new FitnessOnboardingSetHeightMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FitnessOnboardingSetHeightActivity instance) {  
    injectActivity(instance);
  }

  public void injectActivity(FitnessOnboardingSetHeightActivity instance) {  
    // A null activity is rejected with a NullPointerException before the Provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
  instance.presenter = presenterProvider.get();
  }
}
