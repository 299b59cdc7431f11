package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds the presenter from twelve providers and then runs members injection, which calls
 * bindView. The presenter is registered with its view only after it is fully built, not from
 * inside its constructor.
 */
public final class GoalAddDetailPresenter_Factory implements BindingFactory<GoalAddDetailPresenter> {
	private final InstanceInjector<GoalAddDetailPresenter> presenterMembersInjector;
	private final ValueProvider<GoalAddContract.GoalAddPresenter> viewProvider;
	private final ValueProvider<String> deviceIdProvider;
	private final ValueProvider<Analytics> analyticsHelperProvider;
	private final ValueProvider<AppPreferences2> sharedPreferencesManagerProvider;
	private final ValueProvider<UseCaseHandler> useCaseHandlerProvider;
	private final ValueProvider<GetMappingsUseCase> getMappingsUseCaseProvider;
	private final ValueProvider<GetGoalUseCase> getGoalUseCaseProvider;
	private final ValueProvider<PutGoalUseCase> putGoalUseCaseProvider;
	private final ValueProvider<ResumeGoalUseCase> resumeGoalUseCaseProvider;
	private final ValueProvider<SetMappingsUseCase> setMappingsUseCaseProvider;
	private final ValueProvider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
	private final ValueProvider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider;

	@Override
	public GoalAddDetailPresenter get() {
		// Each call builds a new presenter and pulls fresh values from every provider; there is no
		// caching here.
		return newInstance();
	}

	public GoalAddDetailPresenter_Factory(InstanceInjector<GoalAddDetailPresenter> presenterMembersInjector,
			ValueProvider<GoalAddContract.GoalAddPresenter> viewProvider,
			ValueProvider<String> deviceIdProvider,
			ValueProvider<Analytics> analyticsHelperProvider,
			ValueProvider<AppPreferences2> sharedPreferencesManagerProvider,
			ValueProvider<UseCaseHandler> useCaseHandlerProvider,
			ValueProvider<GetMappingsUseCase> getMappingsUseCaseProvider,
			ValueProvider<GetGoalUseCase> getGoalUseCaseProvider,
			ValueProvider<PutGoalUseCase> putGoalUseCaseProvider,
			ValueProvider<ResumeGoalUseCase> resumeGoalUseCaseProvider,
			ValueProvider<SetMappingsUseCase> setMappingsUseCaseProvider,
			ValueProvider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider,
			ValueProvider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider) {  
		// These asserts run only when the JVM has assertions enabled; otherwise a null provider
		// fails later, inside newInstance.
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
		// The argument order must match the presenter constructor exactly; view and deviceId come
		// first, and swapping two same-typed providers compiles without error.
		return MembersInjectors.injectMembers(presenterMembersInjector, new GoalAddDetailPresenter(viewProvider.get(), deviceIdProvider.get(), analyticsHelperProvider.get(), sharedPreferencesManagerProvider.get(), useCaseHandlerProvider.get(), getMappingsUseCaseProvider.get(), getGoalUseCaseProvider.get(), putGoalUseCaseProvider.get(), resumeGoalUseCaseProvider.get(), setMappingsUseCaseProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), setFeatureSlimUseCaseProvider.get()));
	}

	public static BindingFactory<GoalAddDetailPresenter> create(InstanceInjector<GoalAddDetailPresenter> presenterMembersInjector,
			ValueProvider<GoalAddContract.GoalAddPresenter> viewProvider,
			ValueProvider<String> deviceIdProvider,
			ValueProvider<Analytics> analyticsHelperProvider,
			ValueProvider<AppPreferences2> sharedPreferencesManagerProvider,
			ValueProvider<UseCaseHandler> useCaseHandlerProvider,
			ValueProvider<GetMappingsUseCase> getMappingsUseCaseProvider,
			ValueProvider<GetGoalUseCase> getGoalUseCaseProvider,
			ValueProvider<PutGoalUseCase> putGoalUseCaseProvider,
			ValueProvider<ResumeGoalUseCase> resumeGoalUseCaseProvider,
			ValueProvider<SetMappingsUseCase> setMappingsUseCaseProvider,
			ValueProvider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider,
			ValueProvider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider) {  
		return new GoalAddDetailPresenter_Factory(presenterMembersInjector, viewProvider, deviceIdProvider, analyticsHelperProvider, sharedPreferencesManagerProvider, useCaseHandlerProvider, getMappingsUseCaseProvider, getGoalUseCaseProvider, putGoalUseCaseProvider, resumeGoalUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setFeatureSlimUseCaseProvider);
	}
}
