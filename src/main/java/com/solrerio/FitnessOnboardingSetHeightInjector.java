/*
 * Declares one method that injects dependencies into a FitnessOnboardingSetHeightActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;

public interface FitnessOnboardingSetHeightInjector {
  void inject(FitnessOnboardingSetHeightActivity activity);
}
