/*
 * Builds a CommuteTimePresenter on each request: one value is pulled from each of seven providers
 * and passed to the presenter's constructor. The new object then goes through a members injector
 * before it is returned. The factory keeps no instance between calls, so each get yields a new
 * presenter unless the caller caches it. The static create method and the constructor take the
 * same arguments in the same order.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CommuteTimePresenterFactory implements Factory<CommuteTimePresenter> {
    private final MembersInjector<CommuteTimePresenter> membersInjector;
    private final Provider<CommuteTimeContract.View> presenterProvider;
    private final Provider<String> serialProvider;
    private final Provider<Gesture> gestureProvider;
    private final Provider<GetActiveFavoriteMappingSetUseCase> helperProvider;
    private final Provider<GetDurationUseCase> useCaseProvider;
    private final Provider<SetFeatureLinkUseCase> managerProvider;
    private final Provider<UseCaseHandler> serviceProvider;

    public CommuteTimePresenterFactory(
            MembersInjector<CommuteTimePresenter> membersInjector,
            Provider<CommuteTimeContract.View> presenterProvider,
            Provider<String> serialProvider,
            Provider<Gesture> gestureProvider,
            Provider<GetActiveFavoriteMappingSetUseCase> helperProvider,
            Provider<GetDurationUseCase> useCaseProvider,
            Provider<SetFeatureLinkUseCase> managerProvider,
            Provider<UseCaseHandler> serviceProvider) {
        // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
        // null provider is stored and fails with a NullPointerException at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert serialProvider != null;
        this.serialProvider = serialProvider;
        assert gestureProvider != null;
        this.gestureProvider = gestureProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert managerProvider != null;
        this.managerProvider = managerProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public CommuteTimePresenter get() {
        return createPresenter();
    }

    public CommuteTimePresenter createPresenter() {
        // Construction comes first and injection second, so the injector works on a fully built
        // object. Each run queries the providers left to right in argument order, and callers
        // receive the injected instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CommuteTimePresenter(
                        presenterProvider.get(),
                        serialProvider.get(),
                        gestureProvider.get(),
                        helperProvider.get(),
                        useCaseProvider.get(),
                        managerProvider.get(),
                        serviceProvider.get()));
    }

    /**
     * Static entry point with the same parameter list as the constructor, typed as the Factory
     * interface.
     */
    public static Factory<CommuteTimePresenter> create(
            MembersInjector<CommuteTimePresenter> membersInjector,
            Provider<CommuteTimeContract.View> presenterProvider,
            Provider<String> serialProvider,
            Provider<Gesture> gestureProvider,
            Provider<GetActiveFavoriteMappingSetUseCase> helperProvider,
            Provider<GetDurationUseCase> useCaseProvider,
            Provider<SetFeatureLinkUseCase> managerProvider,
            Provider<UseCaseHandler> serviceProvider) {
        return new CommuteTimePresenterFactory(
                membersInjector,
                presenterProvider,
                serialProvider,
                gestureProvider,
                helperProvider,
                useCaseProvider,
                managerProvider,
                serviceProvider);
    }
}
