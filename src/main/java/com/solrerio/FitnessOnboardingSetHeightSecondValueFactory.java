/*
 * Supplies the second string value stored in a FitnessOnboardingSetHeightModule as a Dagger
 * Factory<String>.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FitnessOnboardingSetHeightSecondValueFactory implements Factory<String> {
  private final FitnessOnboardingSetHeightModule module;

  public FitnessOnboardingSetHeightSecondValueFactory(FitnessOnboardingSetHeightModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    return provideSecondValue();
  }

  public static Factory<String> create(FitnessOnboardingSetHeightModule module) {  
    return new FitnessOnboardingSetHeightSecondValueFactory(module);
  }

  public String provideSecondValue() {  
    // The module's constructor accepts null, so a missing second value only fails here, with a
    // NullPointerException on each get call.
    return Preconditions.checkNotNull(module.getSecondValue(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
