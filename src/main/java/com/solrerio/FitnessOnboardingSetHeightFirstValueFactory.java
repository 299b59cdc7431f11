/*
 * Supplies the first string value stored in a FitnessOnboardingSetHeightModule as a Dagger
 * Factory<String>.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FitnessOnboardingSetHeightFirstValueFactory implements Factory<String> {
  private final FitnessOnboardingSetHeightModule module;

  public FitnessOnboardingSetHeightFirstValueFactory(FitnessOnboardingSetHeightModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    return provideFirstValue();
  }

  public static Factory<String> create(FitnessOnboardingSetHeightModule module) {  
    return new FitnessOnboardingSetHeightFirstValueFactory(module);
  }

  public String provideFirstValue() {  
    // The module's constructor accepts null, so a missing first value only fails here, with a
    // NullPointerException on each get call.
    return Preconditions.checkNotNull(module.getFirstValue(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
