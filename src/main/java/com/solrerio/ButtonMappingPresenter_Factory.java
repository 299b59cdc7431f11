/*
 * Builds a ButtonMappingPresenter from eleven providers and a members injector. Each call to get
 * or createInstance calls get on every provider, passes the values to the constructor in its
 * parameter order and then runs the members injector on the new instance. When the injector passed
 * in is ButtonMappingPresenter_MembersInjector, that last step calls attachView, so the presenter
 * is registered with its view before it is returned.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ButtonMappingPresenter_Factory implements Factory {
  /**
   * Run on each new presenter after construction.
   */
  private final MembersInjector<ButtonMappingPresenter> membersInjector;
  private final Provider<SelectFeatureContract.View> viewProvider;
  private final Provider<Mapping> mappingProvider;
  private final Provider<GetActiveFavoriteMappingSetUseCase> favoriteMappingSetUseCaseProvider;
  private final Provider<GetActiveSecondTimezoneUseCase> secondTimezoneUseCaseProvider;
  private final Provider<GetRingtonesUseCase> ringtonesUseCaseProvider;
  private final Provider<UserManager> soundManagerProvider;
  private final Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider;
  private final Provider<GetActiveGoalUseCase> activeGoalUseCaseProvider;
  private final Provider<UseCaseHandler> useCaseHandlerProvider;
  /**
   * Its value must be non-null, because the presenter's constructor rejects a null serial.
   */
  private final Provider<String> deviceSerialProvider;
  private final Provider<Analytics> commuteTimeUseCaseProvider;

  public ButtonMappingPresenter_Factory(MembersInjector<ButtonMappingPresenter> membersInjector, Provider<SelectFeatureContract.View> viewProvider, Provider<Mapping> mappingProvider, Provider<GetActiveFavoriteMappingSetUseCase> favoriteMappingSetUseCaseProvider, Provider<GetActiveSecondTimezoneUseCase> secondTimezoneUseCaseProvider, Provider<GetRingtonesUseCase> ringtonesUseCaseProvider, Provider<UserManager> soundManagerProvider, Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider, Provider<GetActiveGoalUseCase> activeGoalUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<String> deviceSerialProvider, Provider<Analytics> commuteTimeUseCaseProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert mappingProvider != null;
    this.mappingProvider = mappingProvider;
    assert favoriteMappingSetUseCaseProvider != null;
    this.favoriteMappingSetUseCaseProvider = favoriteMappingSetUseCaseProvider;
    assert secondTimezoneUseCaseProvider != null;
    this.secondTimezoneUseCaseProvider = secondTimezoneUseCaseProvider;
    assert ringtonesUseCaseProvider != null;
    this.ringtonesUseCaseProvider = ringtonesUseCaseProvider;
    assert soundManagerProvider != null;
    this.soundManagerProvider = soundManagerProvider;
    assert setFeatureSlimUseCaseProvider != null;
    this.setFeatureSlimUseCaseProvider = setFeatureSlimUseCaseProvider;
    assert activeGoalUseCaseProvider != null;
    this.activeGoalUseCaseProvider = activeGoalUseCaseProvider;
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    assert deviceSerialProvider != null;
    this.deviceSerialProvider = deviceSerialProvider;
    assert commuteTimeUseCaseProvider != null;
    this.commuteTimeUseCaseProvider = commuteTimeUseCaseProvider;
  }

  public ButtonMappingPresenter createInstance() {
    // Providers are passed positionally, so soundManager must come sixth, between ringtones and
    // the feature-link use case, matching ButtonMappingPresenter's parameter list.
    return (ButtonMappingPresenter)MembersInjectors.injectMembers(this.membersInjector, new ButtonMappingPresenter((SelectFeatureContract.View)this.viewProvider.get(), (Mapping)this.mappingProvider.get(), (GetActiveFavoriteMappingSetUseCase)this.favoriteMappingSetUseCaseProvider.get(), (GetActiveSecondTimezoneUseCase)this.secondTimezoneUseCaseProvider.get(), (GetRingtonesUseCase)this.ringtonesUseCaseProvider.get(),  this.soundManagerProvider.get(), (SetFeatureLinkUseCase)this.setFeatureSlimUseCaseProvider.get(), (GetActiveGoalUseCase)this.activeGoalUseCaseProvider.get(), (UseCaseHandler)this.useCaseHandlerProvider.get(), (String)this.deviceSerialProvider.get(), (Analytics)this.commuteTimeUseCaseProvider.get()));
  }

  @Override
  public Object get() {
    // Same construction as createInstance; since the constructor null-checks every argument, any
    // provider returning null makes this throw before injection runs.
    return (ButtonMappingPresenter)MembersInjectors.injectMembers(this.membersInjector, new ButtonMappingPresenter((SelectFeatureContract.View)this.viewProvider.get(), (Mapping)this.mappingProvider.get(), (GetActiveFavoriteMappingSetUseCase)this.favoriteMappingSetUseCaseProvider.get(), (GetActiveSecondTimezoneUseCase)this.secondTimezoneUseCaseProvider.get(), (GetRingtonesUseCase)this.ringtonesUseCaseProvider.get(),  (UserManager)this.soundManagerProvider.get(), (SetFeatureLinkUseCase)this.setFeatureSlimUseCaseProvider.get(), (GetActiveGoalUseCase)this.activeGoalUseCaseProvider.get(), (UseCaseHandler)this.useCaseHandlerProvider.get(), (String)this.deviceSerialProvider.get(), (Analytics)this.commuteTimeUseCaseProvider.get()));
  }

  /**
   * Static entry point that forwards every argument unchanged to the constructor.
   */
  public static Factory<ButtonMappingPresenter> create(MembersInjector<ButtonMappingPresenter> membersInjector, Provider<SelectFeatureContract.View> viewProvider, Provider<Mapping> mappingProvider, Provider<GetActiveFavoriteMappingSetUseCase> favoriteMappingSetUseCaseProvider, Provider<GetActiveSecondTimezoneUseCase> secondTimezoneUseCaseProvider, Provider<GetRingtonesUseCase> ringtonesUseCaseProvider, Provider<UserManager> soundManagerProvider,  Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider, Provider<GetActiveGoalUseCase> activeGoalUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<String> deviceSerialProvider, Provider<Analytics> commuteTimeUseCaseProvider) {
    return new ButtonMappingPresenter_Factory(membersInjector, viewProvider, mappingProvider, favoriteMappingSetUseCaseProvider, secondTimezoneUseCaseProvider, ringtonesUseCaseProvider, soundManagerProvider,  setFeatureSlimUseCaseProvider, activeGoalUseCaseProvider, useCaseHandlerProvider, deviceSerialProvider, commuteTimeUseCaseProvider);
  }
}
