package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;

import dagger.internal.MembersInjectors;

/**
 * Builds a new LinkSlimMappingPresenter on every get(). Each provider is queried at that moment,
 * so a provider that creates new objects gives each presenter its own use cases.
 */
public final class PresenterFactory3 implements dnr<LinkSlimMappingPresenter> {
    private final dnp<LinkSlimMappingPresenter> membersInjector;
    private final drs<FavoriteSetContract.View2> viewProvider;
    private final drs<UseCaseHandler> useCaseHandlerProvider;
    private final drs<AllMappingSetsUseCase> getAllLocalMappingSetUseCaseProvider;
    private final drs<ApplyActiveMappingSetUseCase> setActiveMappingListToDeviceUseCaseProvider;
    private final drs<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
    private final drs<LocalFeatureMappingSetsUseCase> getDefaultSlimFeatureListUseCaseProvider;
    private final drs<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider;
    private final drs<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;
    private final drs<DefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider;
    private final drs<MFUser> userProvider;
    private final drs<Analytics> localStoreProvider;

    /**
     * The asserts only take effect when assertions are enabled at run time; otherwise a null
     * provider is stored and fails later, in get().
     */
    public PresenterFactory3(dnp<LinkSlimMappingPresenter> membersInjector, drs<FavoriteSetContract.View2> viewProvider, drs<UseCaseHandler> useCaseHandlerProvider, drs<AllMappingSetsUseCase> getAllLocalMappingSetUseCaseProvider, drs<ApplyActiveMappingSetUseCase> setActiveMappingListToDeviceUseCaseProvider, drs<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, drs<LocalFeatureMappingSetsUseCase> getDefaultSlimFeatureListUseCaseProvider, drs<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider, drs<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider, drs<DefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider, drs<MFUser> userProvider, drs<Analytics> localStoreProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        assert getAllLocalMappingSetUseCaseProvider != null;
        this.getAllLocalMappingSetUseCaseProvider = getAllLocalMappingSetUseCaseProvider;
        assert setActiveMappingListToDeviceUseCaseProvider != null;
        this.setActiveMappingListToDeviceUseCaseProvider = setActiveMappingListToDeviceUseCaseProvider;
        assert getActiveFavoriteMappingSetUseCaseProvider != null;
        this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
        assert getDefaultSlimFeatureListUseCaseProvider != null;
        this.getDefaultSlimFeatureListUseCaseProvider = getDefaultSlimFeatureListUseCaseProvider;
        assert setActiveMappingSetUseCaseProvider != null;
        this.setActiveMappingSetUseCaseProvider = setActiveMappingSetUseCaseProvider;
        assert deleteMappingSetUseCaseProvider != null;
        this.deleteMappingSetUseCaseProvider = deleteMappingSetUseCaseProvider;
        assert getDefaultMappingSetUseCaseProvider != null;
        this.getDefaultMappingSetUseCaseProvider = getDefaultMappingSetUseCaseProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert localStoreProvider != null;
        this.localStoreProvider = localStoreProvider;
    }

    @Override
    public LinkSlimMappingPresenter get() {
        return createPresenter();
    }

    /**
     * The providers are passed in the presenter constructor's parameter order: view, handler, all
     * sets, apply to device, active set, featured sets, set link, delete, default set, user,
     * analytics. The new instance goes to MembersInjectors.a together with the members injector,
     * and that result is returned.
     */
    public LinkSlimMappingPresenter createPresenter() {
        return MembersInjectors.a(membersInjector, new LinkSlimMappingPresenter(viewProvider.get(), useCaseHandlerProvider.get(), getAllLocalMappingSetUseCaseProvider.get(), setActiveMappingListToDeviceUseCaseProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), getDefaultSlimFeatureListUseCaseProvider.get(), setActiveMappingSetUseCaseProvider.get(), deleteMappingSetUseCaseProvider.get(), getDefaultMappingSetUseCaseProvider.get(), userProvider.get(), localStoreProvider.get()));
    }

    public static dnr<LinkSlimMappingPresenter> create(dnp<LinkSlimMappingPresenter> membersInjector, drs<FavoriteSetContract.View2> viewProvider, drs<UseCaseHandler> useCaseHandlerProvider, drs<AllMappingSetsUseCase> getAllLocalMappingSetUseCaseProvider, drs<ApplyActiveMappingSetUseCase> setActiveMappingListToDeviceUseCaseProvider, drs<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, drs<LocalFeatureMappingSetsUseCase> getDefaultSlimFeatureListUseCaseProvider, drs<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider, drs<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider, drs<DefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider, drs<MFUser> userProvider, drs<Analytics> localStoreProvider) {
        return new PresenterFactory3(membersInjector, viewProvider, useCaseHandlerProvider, getAllLocalMappingSetUseCaseProvider, setActiveMappingListToDeviceUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, getDefaultSlimFeatureListUseCaseProvider, setActiveMappingSetUseCaseProvider, deleteMappingSetUseCaseProvider, getDefaultMappingSetUseCaseProvider, userProvider, localStoreProvider);
    }
}
