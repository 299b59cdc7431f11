/*
 * Builds LinkSlimFavoritePresenter instances for dagger. Each get asks the handler, view and
 * serial providers and the four use case providers for a value, constructs the presenter with
 * them, and runs the members injector on it before returning it. Nothing is cached, so each call
 * yields a separate presenter with its own reload and change flags.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FavoriteSetupPresenterFactory
        implements Factory<LinkSlimFavoritePresenter> {

    private final MembersInjector<LinkSlimFavoritePresenter> membersInjector;
    private final Provider<UseCaseHandler> useCaseHandlerProvider;
    private final Provider<FavoriteSetupContract.View> viewProvider;
    private final Provider<String> deviceSerialProvider;
    private final Provider<LocalMappingSetByIdUseCase> getMappingSetUseCaseProvider;
    private final Provider<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider;
    private final Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;
    private final Provider<AllMappingSetsUseCase> getAllMappingSetsUseCaseProvider;

    /**
     * get just delegates to createPresenter, so both build a new presenter.
     */
    @Override
    public LinkSlimFavoritePresenter get() {
        return createPresenter();
    }

    /**
     * The asserts check the providers only when the JVM has assertions enabled. Otherwise a null
     * provider fails later, on the first createPresenter call.
     */
    public FavoriteSetupPresenterFactory(
            MembersInjector<LinkSlimFavoritePresenter> membersInjector,
            Provider<UseCaseHandler> useCaseHandlerProvider,
            Provider<FavoriteSetupContract.View> viewProvider,
            Provider<String> deviceSerialProvider,
            Provider<LocalMappingSetByIdUseCase> getMappingSetUseCaseProvider,
            Provider<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider,
            Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider,
            Provider<AllMappingSetsUseCase> getAllMappingSetsUseCaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert deviceSerialProvider != null;
        this.deviceSerialProvider = deviceSerialProvider;
        assert getMappingSetUseCaseProvider != null;
        this.getMappingSetUseCaseProvider = getMappingSetUseCaseProvider;
        assert setActiveMappingSetUseCaseProvider != null;
        this.setActiveMappingSetUseCaseProvider = setActiveMappingSetUseCaseProvider;
        assert deleteMappingSetUseCaseProvider != null;
        this.deleteMappingSetUseCaseProvider = deleteMappingSetUseCaseProvider;
        assert getAllMappingSetsUseCaseProvider != null;
        this.getAllMappingSetsUseCaseProvider = getAllMappingSetsUseCaseProvider;
    }

    /**
     * The providers are read in the order the presenter constructor takes them: handler, view,
     * serial, then the by-id, set-link, delete and all-sets use cases. The constructor rejects a
     * null from any of them with a NullPointerException.
     */
    public LinkSlimFavoritePresenter createPresenter() {
        // injectMembers runs only after construction is complete. With
        // FavoriteSetupPresenterMembersInjector, this is the point where attachView hands the
        // finished presenter to its view.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LinkSlimFavoritePresenter(
                        useCaseHandlerProvider.get(),
                        viewProvider.get(),
                        deviceSerialProvider.get(),
                        getMappingSetUseCaseProvider.get(),
                        setActiveMappingSetUseCaseProvider.get(),
                        deleteMappingSetUseCaseProvider.get(),
                        getAllMappingSetsUseCaseProvider.get()));
    }

    /**
     * Static entry point used in place of the constructor. It takes the same eight arguments in
     * the same order.
     */
    public static Factory<LinkSlimFavoritePresenter> create(
            MembersInjector<LinkSlimFavoritePresenter> membersInjector,
            Provider<UseCaseHandler> useCaseHandlerProvider,
            Provider<FavoriteSetupContract.View> viewProvider,
            Provider<String> deviceSerialProvider,
            Provider<LocalMappingSetByIdUseCase> getMappingSetUseCaseProvider,
            Provider<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider,
            Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider,
            Provider<AllMappingSetsUseCase> getAllMappingSetsUseCaseProvider) {
        return new FavoriteSetupPresenterFactory(
                membersInjector,
                useCaseHandlerProvider,
                viewProvider,
                deviceSerialProvider,
                getMappingSetUseCaseProvider,
                setActiveMappingSetUseCaseProvider,
                deleteMappingSetUseCaseProvider,
                getAllMappingSetsUseCaseProvider);
    }
}
