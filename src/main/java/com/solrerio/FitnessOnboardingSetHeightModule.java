/*
 * Carries a set-height presenter and two string values given at construction, exposing them to the
 * set-height factories through package-private getters.
 */
package com.solrerio;

import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightContract;

public class FitnessOnboardingSetHeightModule {
    private final FitnessOnboardingSetHeightContract.SetHeightPresenter view;
    private String firstValue;
    private String secondValue;

    /**
     * No argument is checked here; a null presenter or value only fails when the matching
     * factory's get runs.
     */
    public FitnessOnboardingSetHeightModule(FitnessOnboardingSetHeightContract.SetHeightPresenter view,
                                            String firstValue,
                                            String secondValue) {
        this.view = view;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    FitnessOnboardingSetHeightContract.SetHeightPresenter getView() {
        return view;
    }

    String getFirstValue() {
        return firstValue;
    }

    String getSecondValue() {
        return secondValue;
    }
}
