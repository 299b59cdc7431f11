/*
 * Builds a GoalAddDetailPresenter from twelve providers and then runs a members injector on it.
 * The constructor stores each provider behind asserts that run only when assertions are enabled,
 * and create is a static shortcut to that constructor. Each get call goes through newInstance,
 * which reads every provider, constructs the presenter and passes it to
 * MembersInjectors.injectMembers. Member injection therefore runs only after all of the
 * presenter's constructor null checks have passed.
 */
package com.solrerio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoalAddDetailPresenter_Factory implements Factory<GoalAddDetailPresenter> {
	/**
	 * Applied to each new presenter once its constructor has finished, so anything it calls can
	 * rely on the presenter's dependencies being set.
	 */
	private final MembersInjector<GoalAddDetailPresenter> presenterMembersInjector;
	private final Provider<GoalAddContract.View> viewProvider;
	private final Provider<String> deviceIdProvider;
	private final Provider<Analytics> analyticsHelperProvider;
	private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
	private final Provider<UseCaseHandler> useCaseHandlerProvider;
	private final Provider<GetMappingsUseCase> getMappingsUseCaseProvider;
	private final Provider<GetGoalUseCase> getGoalUseCaseProvider;
	private final Provider<PutGoalUseCase> putGoalUseCaseProvider;
	private final Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider;
	private final Provider<SetMappingsUseCase> setMappingsUseCaseProvider;
	private final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
	private final Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider;

	@Override
	public GoalAddDetailPresenter get() {
		return newInstance();
	}

	public GoalAddDetailPresenter_Factory(MembersInjector<GoalAddDetailPresenter> presenterMembersInjector,
			Provider<GoalAddContract.View> viewProvider,
			Provider<String> deviceIdProvider,
			Provider<Analytics> analyticsHelperProvider,
			Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
			Provider<UseCaseHandler> useCaseHandlerProvider,
			Provider<GetMappingsUseCase> getMappingsUseCaseProvider,
			Provider<GetGoalUseCase> getGoalUseCaseProvider,
			Provider<PutGoalUseCase> putGoalUseCaseProvider,
			Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider,
			Provider<SetMappingsUseCase> setMappingsUseCaseProvider,
			Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider,
			Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider) {  
		// With assertions disabled, a null provider passes this check and only fails when get
		// first calls it.
		assert presenterMembersInjector != null;
		this.presenterMembersInjector = presenterMembersInjector;
		assert viewProvider != null;
		this.viewProvider = viewProvider;
		assert deviceIdProvider != null;
		this.deviceIdProvider = deviceIdProvider;
		assert analyticsHelperProvider != null;
		this.analyticsHelperProvider = analyticsHelperProvider;
		assert sharedPreferencesManagerProvider != null;
		this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
		assert useCaseHandlerProvider != null;
		this.useCaseHandlerProvider = useCaseHandlerProvider;
		assert getMappingsUseCaseProvider != null;
		this.getMappingsUseCaseProvider = getMappingsUseCaseProvider;
		assert getGoalUseCaseProvider != null;
		this.getGoalUseCaseProvider = getGoalUseCaseProvider;
		assert putGoalUseCaseProvider != null;
		this.putGoalUseCaseProvider = putGoalUseCaseProvider;
		assert resumeGoalUseCaseProvider != null;
		this.resumeGoalUseCaseProvider = resumeGoalUseCaseProvider;
		assert setMappingsUseCaseProvider != null;
		this.setMappingsUseCaseProvider = setMappingsUseCaseProvider;
		assert getActiveFavoriteMappingSetUseCaseProvider != null;
		this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
		assert setFeatureSlimUseCaseProvider != null;
		this.setFeatureSlimUseCaseProvider = setFeatureSlimUseCaseProvider;
	}

	public GoalAddDetailPresenter newInstance() {  
		// Arguments follow the presenter constructor's order and are read left to right. If a
		// provider throws, or yields null for a checked dependency, no presenter is built and
		// injectMembers never runs.
		return MembersInjectors.injectMembers(presenterMembersInjector, new GoalAddDetailPresenter(viewProvider.get(), deviceIdProvider.get(), analyticsHelperProvider.get(), sharedPreferencesManagerProvider.get(), useCaseHandlerProvider.get(), getMappingsUseCaseProvider.get(), getGoalUseCaseProvider.get(), putGoalUseCaseProvider.get(), resumeGoalUseCaseProvider.get(), setMappingsUseCaseProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), setFeatureSlimUseCaseProvider.get()));
	}

	public static Factory<GoalAddDetailPresenter> create(MembersInjector<GoalAddDetailPresenter> presenterMembersInjector,
			Provider<GoalAddContract.View> viewProvider,
			Provider<String> deviceIdProvider,
			Provider<Analytics> analyticsHelperProvider,
			Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
			Provider<UseCaseHandler> useCaseHandlerProvider,
			Provider<GetMappingsUseCase> getMappingsUseCaseProvider,
			Provider<GetGoalUseCase> getGoalUseCaseProvider,
			Provider<PutGoalUseCase> putGoalUseCaseProvider,
			Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider,
			Provider<SetMappingsUseCase> setMappingsUseCaseProvider,
			Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider,
			Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider) {  
		// Forwards every argument unchanged in constructor order and reads no provider, so no
		// dependency is created until get is called.
		return new GoalAddDetailPresenter_Factory(presenterMembersInjector, viewProvider, deviceIdProvider, analyticsHelperProvider, sharedPreferencesManagerProvider, useCaseHandlerProvider, getMappingsUseCaseProvider, getGoalUseCaseProvider, putGoalUseCaseProvider, resumeGoalUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setFeatureSlimUseCaseProvider);
	}
}
