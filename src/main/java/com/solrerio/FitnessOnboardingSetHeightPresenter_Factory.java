/*
 * Dagger factory for the height presenter. Each get() reads the view and both unit strings from
 * their providers, constructs a new presenter, and then runs the members injector handed in over
 * it. With FitnessOnboardingSetHeightPresenter_MembersInjector, that step calls attachView, which
 * registers the presenter with its view. Every call therefore yields a fresh, attached instance.
 */
package com.solrerio;

import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FitnessOnboardingSetHeightPresenter_Factory implements Factory<FitnessOnboardingSetHeightPresenter> {
  private final MembersInjector<FitnessOnboardingSetHeightPresenter> fitnessOnboardingSetHeightPresenterMembersInjector;

  private final Provider<FitnessOnboardingSetHeightContract.SetHeightPresenter> viewProvider;

  private final Provider<String> heightUnitProvider;

  private final Provider<String> weightUnitProvider;

  public FitnessOnboardingSetHeightPresenter_Factory(
      MembersInjector<FitnessOnboardingSetHeightPresenter> fitnessOnboardingSetHeightPresenterMembersInjector,
      Provider<FitnessOnboardingSetHeightContract.SetHeightPresenter> viewProvider,
      Provider<String> heightUnitProvider,
      Provider<String> weightUnitProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, in get().
    assert fitnessOnboardingSetHeightPresenterMembersInjector != null;
    this.fitnessOnboardingSetHeightPresenterMembersInjector = fitnessOnboardingSetHeightPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert heightUnitProvider != null;
    this.heightUnitProvider = heightUnitProvider;
    assert weightUnitProvider != null;
    this.weightUnitProvider = weightUnitProvider;
  }

  @Override
  public FitnessOnboardingSetHeightPresenter get() {
    // The constructor must run before injectMembers, because attachView reads the view field that
    // the constructor sets.
    return MembersInjectors.injectMembers(
        fitnessOnboardingSetHeightPresenterMembersInjector,
        new FitnessOnboardingSetHeightPresenter(viewProvider.get(), heightUnitProvider.get(), weightUnitProvider.get()));
  }

  /**
   * Same argument order as the constructor. Both unit providers are Provider<String>, so swapping
   * height and weight compiles but gives the presenter the wrong units.
   */
  public static Factory<FitnessOnboardingSetHeightPresenter> create(
      MembersInjector<FitnessOnboardingSetHeightPresenter> fitnessOnboardingSetHeightPresenterMembersInjector,
      Provider<FitnessOnboardingSetHeightContract.SetHeightPresenter> viewProvider,
      Provider<String> heightUnitProvider,
      Provider<String> weightUnitProvider) {
    return new FitnessOnboardingSetHeightPresenter_Factory(
        fitnessOnboardingSetHeightPresenterMembersInjector, viewProvider, heightUnitProvider, weightUnitProvider);
  }
}
