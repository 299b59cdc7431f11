/*
 * Creates LinkSlimMappingPresenter instances for Dagger, holding one Provider per constructor
 * argument plus a MembersInjector. On each get() it reads every provider, builds a new presenter
 * and runs the members injector on it. With LinkSlimMappingPresenter_MembersInjector, that step
 * attaches the presenter to its view. The static create method is a shortcut for the constructor.
 */
package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Final and holding only the injector and eleven providers, so one factory can serve many get()
 * calls.
 */
public final class LinkSlimMappingPresenter_Factory implements Factory<LinkSlimMappingPresenter> {
    /**
     * Applied to each newly built presenter. LinkSlimMappingPresenter_MembersInjector calls
     * attachView here, so view.setPresenter runs only after the constructor's null checks.
     */
    private final MembersInjector<LinkSlimMappingPresenter> membersInjector;
    /**
     * Supplies the FavoriteSetContract.View, for example through ViewFactory, which rejects a null
     * view from MappingSetViewModule.
     */
    private final Provider<FavoriteSetContract.View> viewProvider;
    /**
     * Supplies the handler that the presenter uses to run every use case.
     */
    private final Provider<UseCaseHandler> useCaseHandlerProvider;
    private final Provider<AllMappingSetsUseCase> getAllLocalMappingSetUseCaseProvider;
    private final Provider<ApplyActiveMappingSetUseCase> setActiveMappingListToDeviceUseCaseProvider;
    private final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
    /**
     * Supplies the use case that loads featured sets by device serial.
     */
    private final Provider<LocalFeatureMappingSetsUseCase> getDefaultSlimFeatureListUseCaseProvider;
    private final Provider<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider;
    private final Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;
    private final Provider<DefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider;
    /**
     * Supplies the current MFUser, for example through UserFactory, which fails when the module
     * returns no user.
     */
    private final Provider<MFUser> userProvider;
    /**
     * Its value is stored in the presenter's localStore field.
     */
    private final Provider<Analytics> localStoreProvider;

    public LinkSlimMappingPresenter_Factory(MembersInjector<LinkSlimMappingPresenter> membersInjector, Provider<FavoriteSetContract.View> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<AllMappingSetsUseCase> getAllLocalMappingSetUseCaseProvider, Provider<ApplyActiveMappingSetUseCase> setActiveMappingListToDeviceUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<LocalFeatureMappingSetsUseCase> getDefaultSlimFeatureListUseCaseProvider, Provider<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider, Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider, Provider<DefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider, Provider<MFUser> userProvider, Provider<Analytics> localStoreProvider) {
        // With Java assertions disabled these checks are skipped, so a null provider is stored and
        // fails with NullPointerException only when get() calls it. With -ea it fails here with
        // AssertionError.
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
     * analytics. The new instance goes to MembersInjectors.injectMembers together with the members injector,
     * and that result is returned.
     */
    public LinkSlimMappingPresenter createPresenter() {
        // Java evaluates the provider calls left to right in argument order. A provider that
        // throws therefore stops the later ones from being called, and no presenter is built.
        return MembersInjectors.injectMembers(membersInjector, new LinkSlimMappingPresenter(viewProvider.get(), useCaseHandlerProvider.get(), getAllLocalMappingSetUseCaseProvider.get(), setActiveMappingListToDeviceUseCaseProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), getDefaultSlimFeatureListUseCaseProvider.get(), setActiveMappingSetUseCaseProvider.get(), deleteMappingSetUseCaseProvider.get(), getDefaultMappingSetUseCaseProvider.get(), userProvider.get(), localStoreProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor; it returns the Factory interface so
     * callers need not name this class.
     */
    public static Factory<LinkSlimMappingPresenter> create(MembersInjector<LinkSlimMappingPresenter> membersInjector, Provider<FavoriteSetContract.View> viewProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<AllMappingSetsUseCase> getAllLocalMappingSetUseCaseProvider, Provider<ApplyActiveMappingSetUseCase> setActiveMappingListToDeviceUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<LocalFeatureMappingSetsUseCase> getDefaultSlimFeatureListUseCaseProvider, Provider<SetLinkMappingUseCase> setActiveMappingSetUseCaseProvider, Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider, Provider<DefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider, Provider<MFUser> userProvider, Provider<Analytics> localStoreProvider) {
        return new LinkSlimMappingPresenter_Factory(membersInjector, viewProvider, useCaseHandlerProvider, getAllLocalMappingSetUseCaseProvider, setActiveMappingListToDeviceUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, getDefaultSlimFeatureListUseCaseProvider, setActiveMappingSetUseCaseProvider, deleteMappingSetUseCaseProvider, getDefaultMappingSetUseCaseProvider, userProvider, localStoreProvider);
    }
}
