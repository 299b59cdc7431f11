/*
 * Builds AddFavoriteSlimPresenter instances for dagger from seven providers: the view, a device
 * serial, a mapping set, the delete, add-or-update and set-link-mapping use cases, and the use
 * case handler. Each call pulls a fresh value from every provider, passes the values to the
 * presenter constructor, and runs the members injector on the new presenter before returning it.
 * Nothing is cached between calls, so each get produces a separate presenter.
 */
package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FavoriteSetPresenterFactory implements Factory<AddFavoriteSlimPresenter> {

    private final MembersInjector<AddFavoriteSlimPresenter> membersInjector;
    private final Provider<AddFavoriteSlimContract.View> viewProvider;
    private final Provider<String> deviceSerialProvider;
    private final Provider<FavoriteMappingSet> mappingSetProvider;
    private final Provider<DeleteMappingSetUseCase> deleteMappingSetProvider;
    private final Provider<AddOrUpdateMappingSetUseCase> addOrUpdateUseCaseProvider;
    private final Provider<SetLinkMappingUseCase> setActiveMappingSetProvider;
    private final Provider<UseCaseHandler> useCaseHandlerProvider;

    /**
     * get just delegates to createPresenter, so both produce a new presenter.
     */
    @Override
    public AddFavoriteSlimPresenter get() {
        return createPresenter();
    }

    /**
     * The asserts check the providers only when the JVM has assertions enabled. Otherwise a null
     * provider fails later, on the first createPresenter call.
     */
    public FavoriteSetPresenterFactory(
            MembersInjector<AddFavoriteSlimPresenter> membersInjector,
            Provider<AddFavoriteSlimContract.View> viewProvider,
            Provider<String> deviceSerialProvider,
            Provider<FavoriteMappingSet> mappingSetProvider,
            Provider<DeleteMappingSetUseCase> deleteMappingSetProvider,
            Provider<AddOrUpdateMappingSetUseCase> addOrUpdateUseCaseProvider,
            Provider<SetLinkMappingUseCase> setActiveMappingSetProvider,
            Provider<UseCaseHandler> useCaseHandlerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert deviceSerialProvider != null;
        this.deviceSerialProvider = deviceSerialProvider;
        assert mappingSetProvider != null;
        this.mappingSetProvider = mappingSetProvider;
        assert deleteMappingSetProvider != null;
        this.deleteMappingSetProvider = deleteMappingSetProvider;
        assert addOrUpdateUseCaseProvider != null;
        this.addOrUpdateUseCaseProvider = addOrUpdateUseCaseProvider;
        assert setActiveMappingSetProvider != null;
        this.setActiveMappingSetProvider = setActiveMappingSetProvider;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
    }

    /**
     * Every provider is asked again on each call, so the presenter receives whatever scope each
     * provider gives. If a provider does not cache, the use cases are new each time.
     */
    public AddFavoriteSlimPresenter createPresenter() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new AddFavoriteSlimPresenter(
                        viewProvider.get(),
                        deviceSerialProvider.get(),
                        mappingSetProvider.get(),
                        deleteMappingSetProvider.get(),
                        addOrUpdateUseCaseProvider.get(),
                        setActiveMappingSetProvider.get(),
                        useCaseHandlerProvider.get()));
    }

    /**
     * Static entry point used in place of the constructor. It takes the same eight arguments in
     * the same order.
     */
    public static Factory<AddFavoriteSlimPresenter> create(
            MembersInjector<AddFavoriteSlimPresenter> membersInjector,
            Provider<AddFavoriteSlimContract.View> viewProvider,
            Provider<String> deviceSerialProvider,
            Provider<FavoriteMappingSet> mappingSetProvider,
            Provider<DeleteMappingSetUseCase> deleteMappingSetProvider,
            Provider<AddOrUpdateMappingSetUseCase> addOrUpdateUseCaseProvider,
            Provider<SetLinkMappingUseCase> setActiveMappingSetProvider,
            Provider<UseCaseHandler> useCaseHandlerProvider) {
        return new FavoriteSetPresenterFactory(
                membersInjector,
                viewProvider,
                deviceSerialProvider,
                mappingSetProvider,
                deleteMappingSetProvider,
                addOrUpdateUseCaseProvider,
                setActiveMappingSetProvider,
                useCaseHandlerProvider);
    }
}
