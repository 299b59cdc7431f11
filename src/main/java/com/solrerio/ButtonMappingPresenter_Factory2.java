/*
 * Builds a new ButtonMappingPresenter2 on every get(). Each of its ten providers is asked once, in
 * constructor-argument order, and the new presenter then passes through the members injector
 * before it is returned. Paired with ButtonMappingPresenter_MembersInjector2, that step calls
 * attachView, so the view holds the presenter before the caller does. The factory keeps no cache;
 * whether the providers share objects is up to them.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ButtonMappingPresenter_Factory2 implements Factory<ButtonMappingPresenter2> {
    /**
     * Runs after construction; with ButtonMappingPresenter_MembersInjector2 this is the step that
     * registers the presenter on its view.
     */
    private final MembersInjector<ButtonMappingPresenter2> membersInjector;
    /**
     * One provider per constructor argument, read only inside createPresenter.
     */
    private final Provider<ButtonMappingContract.View> viewProvider;
    private final Provider<Mapping> mappingProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<PortfolioApp> appProvider;
    private final Provider<UseCaseHandler> useCaseHandlerProvider;
    private final Provider<GetActiveFavoriteMappingSetUseCase> favoriteMappingSetUseCaseProvider;
    private final Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider;
    private final Provider<GetActiveGoalUseCase2> activeGoalUseCaseProvider;
    private final Provider<GetRingtonesUseCase> ringtonesUseCaseProvider;
    private final Provider<UserManager> soundManagerProvider;

    public ButtonMappingPresenter_Factory2(MembersInjector<ButtonMappingPresenter2> membersInjector,
                                          Provider<ButtonMappingContract.View> viewProvider,
                                          Provider<Mapping> mappingProvider,
                                          Provider<String> deviceIdProvider,
                                          Provider<PortfolioApp> appProvider,
                                          Provider<UseCaseHandler> useCaseHandlerProvider,
                                          Provider<GetActiveFavoriteMappingSetUseCase> favoriteMappingSetUseCaseProvider,
                                          Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider,
                                          Provider<GetActiveGoalUseCase2> activeGoalUseCaseProvider,
                                          Provider<GetRingtonesUseCase> ringtonesUseCaseProvider,
                                          Provider<UserManager> soundManagerProvider) {
        // These asserts reject null arguments only when Java assertions are enabled. Otherwise a
        // null provider surfaces as a NullPointerException on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert mappingProvider != null;
        this.mappingProvider = mappingProvider;
        assert deviceIdProvider != null;
        this.deviceIdProvider = deviceIdProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        assert favoriteMappingSetUseCaseProvider != null;
        this.favoriteMappingSetUseCaseProvider = favoriteMappingSetUseCaseProvider;
        assert setFeatureSlimUseCaseProvider != null;
        this.setFeatureSlimUseCaseProvider = setFeatureSlimUseCaseProvider;
        assert activeGoalUseCaseProvider != null;
        this.activeGoalUseCaseProvider = activeGoalUseCaseProvider;
        assert ringtonesUseCaseProvider != null;
        this.ringtonesUseCaseProvider = ringtonesUseCaseProvider;
        assert soundManagerProvider != null;
        this.soundManagerProvider = soundManagerProvider;
    }

    @Override
    public ButtonMappingPresenter2 get() {
        // Nothing is cached: two get() calls yield two presenters, and each is attached to the
        // view.
        return createPresenter();
    }

    public ButtonMappingPresenter2 createPresenter() {
        // MembersInjectors.injectMembers runs the injector on the instance and returns that same
        // instance, so the presenter is attached before it is returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ButtonMappingPresenter2(
                        viewProvider.get(),
                        mappingProvider.get(),
                        deviceIdProvider.get(),
                        appProvider.get(),
                        useCaseHandlerProvider.get(),
                        favoriteMappingSetUseCaseProvider.get(),
                        setFeatureSlimUseCaseProvider.get(),
                        activeGoalUseCaseProvider.get(),
                        ringtonesUseCaseProvider.get(),
                        soundManagerProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor, returning the factory typed as Factory.
     */
    public static Factory<ButtonMappingPresenter2> create(MembersInjector<ButtonMappingPresenter2> membersInjector,
                                                         Provider<ButtonMappingContract.View> viewProvider,
                                                         Provider<Mapping> mappingProvider,
                                                         Provider<String> deviceIdProvider,
                                                         Provider<PortfolioApp> appProvider,
                                                         Provider<UseCaseHandler> useCaseHandlerProvider,
                                                         Provider<GetActiveFavoriteMappingSetUseCase> favoriteMappingSetUseCaseProvider,
                                                         Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider,
                                                         Provider<GetActiveGoalUseCase2> activeGoalUseCaseProvider,
                                                         Provider<GetRingtonesUseCase> ringtonesUseCaseProvider,
                                                         Provider<UserManager> soundManagerProvider) {
        return new ButtonMappingPresenter_Factory2(membersInjector, viewProvider, mappingProvider,
                deviceIdProvider, appProvider, useCaseHandlerProvider, favoriteMappingSetUseCaseProvider,
                setFeatureSlimUseCaseProvider, activeGoalUseCaseProvider, ringtonesUseCaseProvider,
                soundManagerProvider);
    }
}
