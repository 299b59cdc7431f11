/*
 * Supplies the SetHeightPresenter held in a FitnessOnboardingSetHeightModule's view field as a
 * Dagger Factory, reading it from the module again on every get call.
 */
package com.solrerio;

import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FitnessOnboardingSetHeightViewFactory implements Factory<FitnessOnboardingSetHeightContract.SetHeightPresenter> {
  private final FitnessOnboardingSetHeightModule module;

  public FitnessOnboardingSetHeightViewFactory(FitnessOnboardingSetHeightModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FitnessOnboardingSetHeightContract.SetHeightPresenter get() {  
    return provideView();
  }

  public static Factory<FitnessOnboardingSetHeightContract.SetHeightPresenter> create(FitnessOnboardingSetHeightModule module) {  
    return new FitnessOnboardingSetHeightViewFactory(module);
  }

  public FitnessOnboardingSetHeightContract.SetHeightPresenter provideView() {  
    // FitnessOnboardingSetHeightModule accepts a null presenter without complaint, so this check
    // turns that case into a NullPointerException the first time the binding is requested.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
