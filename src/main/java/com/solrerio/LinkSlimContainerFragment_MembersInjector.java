/*
 * Dagger members injector that fills the four presenter fields of LinkSlimContainerFragment from
 * providers given at construction. Each injectMembers call asks every provider for a value once,
 * in field order, and assigns it directly to the field.
 */
package com.solrerio;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class LinkSlimContainerFragment_MembersInjector implements MembersInjector<LinkSlimContainerFragment> {
    /**
     * One provider per injected field, kept for the injector's life and queried again on every
     * injection.
     */
    private final Provider<OnboardingPresenter> mainPresenterProvider;
    private final Provider<LinkSlimMappingPresenter> mappingPresenterProvider;
    private final Provider<ButtonMappingPresenter> editMappingPresenterProvider;
    private final Provider<LinkSlimFavoritePresenter> favoritePresenterProvider;

    /**
     * The null checks are asserts, so they run only when the JVM has assertions enabled.
     */
    public LinkSlimContainerFragment_MembersInjector(Provider<OnboardingPresenter> mainPresenterProvider, Provider<LinkSlimMappingPresenter> mappingPresenterProvider, Provider<ButtonMappingPresenter> editMappingPresenterProvider, Provider<LinkSlimFavoritePresenter> favoritePresenterProvider) {
        assert mainPresenterProvider != null;
        this.mainPresenterProvider = mainPresenterProvider;
        assert mappingPresenterProvider != null;
        this.mappingPresenterProvider = mappingPresenterProvider;
        assert editMappingPresenterProvider != null;
        this.editMappingPresenterProvider = editMappingPresenterProvider;
        assert favoritePresenterProvider != null;
        this.favoritePresenterProvider = favoritePresenterProvider;
    }

    /**
     * Static factory taking the same providers in the same order as the constructor.
     */
    public static MembersInjector<LinkSlimContainerFragment> create(Provider<OnboardingPresenter> mainPresenterProvider, Provider<LinkSlimMappingPresenter> mappingPresenterProvider, Provider<ButtonMappingPresenter> editMappingPresenterProvider, Provider<LinkSlimFavoritePresenter> favoritePresenterProvider) {
        return new LinkSlimContainerFragment_MembersInjector(mainPresenterProvider, mappingPresenterProvider, editMappingPresenterProvider, favoritePresenterProvider);
    }

    @Override
    public void injectMembers(LinkSlimContainerFragment linkSlimContainerFragment) {
        // A null target fails with an explicit NullPointerException before any provider is
        // queried.
        if (linkSlimContainerFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether get() returns a new or a shared presenter depends on each provider's scope.
        linkSlimContainerFragment.mainPresenter = this.mainPresenterProvider.get();
        linkSlimContainerFragment.mappingPresenter = this.mappingPresenterProvider.get();
        linkSlimContainerFragment.editMappingPresenter = this.editMappingPresenterProvider.get();
        linkSlimContainerFragment.favoritePresenter = this.favoritePresenterProvider.get();
    }
}
