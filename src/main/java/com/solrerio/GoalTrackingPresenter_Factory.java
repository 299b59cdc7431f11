/*
 * Dagger factory for GoalTrackingPresenter. It holds sixteen references: the members injector and
 * one provider for each of the fifteen presenter constructor arguments. On each get() it pulls a
 * value from every provider in argument order, builds a presenter with them, and then runs the
 * members injector on it. The view, the user id, the device id and the goal id come from their own
 * providers; the rest are the preferences manager, the use-case handler and the use cases.
 * create() only forwards its arguments to the constructor.
 */
package com.solrerio;

import com.solrerio.GoalEditContract.GoalEditContractView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GoalTrackingPresenter_Factory implements Factory<GoalTrackingPresenter> {
  private final MembersInjector<GoalTrackingPresenter> membersInjector;
  private final Provider<GoalEditContractView> viewProvider;
  /**
   * Both ids are Provider<String>, so only position tells them apart. userIdProvider feeds the
   * presenter's second argument and deviceIdProvider its third.
   */
  private final Provider<String> userIdProvider;
  private final Provider<String> deviceIdProvider;
  private final Provider<Long> goalIdProvider;
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
  private final Provider<UseCaseHandler> useCaseHandlerProvider;
  private final Provider<GetMappingsUseCase> getMappingsUseCaseProvider;
  /**
   * Typed for GetGoalUseCase2, not GetGoalUseCase, despite the field name; it supplies the
   * presenter's eighth argument.
   */
  private final Provider<GetGoalUseCase2> getGoalUseCaseProvider;
  private final Provider<PutGoalUseCase> putGoalUseCaseProvider;
  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;
  private final Provider<EndGoalUseCase> endGoalUseCaseProvider;
  private final Provider<ClearMappingsUseCase> clearMappingsUseCaseProvider;
  private final Provider<SetMappingsUseCase> setMappingsUseCaseProvider;
  private final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
  private final Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider;

  public GoalTrackingPresenter_Factory(MembersInjector<GoalTrackingPresenter> membersInjector, Provider<GoalEditContractView> viewProvider,
      Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<Long> goalIdProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetMappingsUseCase> getMappingsUseCaseProvider, Provider<GetGoalUseCase2> getGoalUseCaseProvider,
      Provider<PutGoalUseCase> putGoalUseCaseProvider, Provider<UpdateGoalUseCase> updateGoalUseCaseProvider,
      Provider<EndGoalUseCase> endGoalUseCaseProvider, Provider<ClearMappingsUseCase> clearMappingsUseCaseProvider,
      Provider<SetMappingsUseCase> setMappingsUseCaseProvider,
      Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider,
      Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider) {
    // Unlike the other factories here, this constructor has no null asserts, so a null provider is
    // noticed only when get() calls it.
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.goalIdProvider = goalIdProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    this.getMappingsUseCaseProvider = getMappingsUseCaseProvider;
    this.getGoalUseCaseProvider = getGoalUseCaseProvider;
    this.putGoalUseCaseProvider = putGoalUseCaseProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
    this.endGoalUseCaseProvider = endGoalUseCaseProvider;
    this.clearMappingsUseCaseProvider = clearMappingsUseCaseProvider;
    this.setMappingsUseCaseProvider = setMappingsUseCaseProvider;
    this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
    this.setFeatureLinkUseCaseProvider = setFeatureLinkUseCaseProvider;
  }

  @Override
  public GoalTrackingPresenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order listed,
    // view first. Whether the presenter gets new or reused use cases depends on how each provider
    // is scoped. The members injector runs only after every constructor argument is in place.
    return MembersInjectors.injectMembers(membersInjector, new GoalTrackingPresenter(viewProvider.get(), userIdProvider.get(),
        deviceIdProvider.get(), goalIdProvider.get(), sharedPreferencesManagerProvider.get(), useCaseHandlerProvider.get(),
        getMappingsUseCaseProvider.get(), getGoalUseCaseProvider.get(), putGoalUseCaseProvider.get(), updateGoalUseCaseProvider.get(),
        endGoalUseCaseProvider.get(), clearMappingsUseCaseProvider.get(), setMappingsUseCaseProvider.get(),
        getActiveFavoriteMappingSetUseCaseProvider.get(), setFeatureLinkUseCaseProvider.get()));
  }

  public static Factory<GoalTrackingPresenter> create(MembersInjector<GoalTrackingPresenter> membersInjector, Provider<GoalEditContractView> viewProvider,
      Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<Long> goalIdProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<GetMappingsUseCase> getMappingsUseCaseProvider, Provider<GetGoalUseCase2> getGoalUseCaseProvider,
      Provider<PutGoalUseCase> putGoalUseCaseProvider, Provider<UpdateGoalUseCase> updateGoalUseCaseProvider,
      Provider<EndGoalUseCase> endGoalUseCaseProvider, Provider<ClearMappingsUseCase> clearMappingsUseCaseProvider,
      Provider<SetMappingsUseCase> setMappingsUseCaseProvider,
      Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider,
      Provider<SetFeatureLinkUseCase> setFeatureLinkUseCaseProvider) {
    // Argument order must match the constructor exactly; swapping the two String providers would
    // still compile.
    return new GoalTrackingPresenter_Factory(membersInjector, viewProvider, userIdProvider, deviceIdProvider, goalIdProvider,
        sharedPreferencesManagerProvider, useCaseHandlerProvider, getMappingsUseCaseProvider, getGoalUseCaseProvider,
        putGoalUseCaseProvider, updateGoalUseCaseProvider, endGoalUseCaseProvider, clearMappingsUseCaseProvider,
        setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setFeatureLinkUseCaseProvider);
  }
}
