/*
 * Dagger factory that builds a LoadDevicesUseCase with a repository from its provider and then
 * runs the members injector on it. Each get() returns a new use case.
 */
package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoadDevicesUseCaseFactory implements Factory<LoadDevicesUseCase> {
    private final MembersInjector<LoadDevicesUseCase> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;

    public LoadDevicesUseCaseFactory(MembersInjector<LoadDevicesUseCase> loadDevicesUseCaseMembersInjector, Provider<UserRepository> userRepositoryProvider) {
        // The asserts take effect only when assertions are enabled. Otherwise a null provider
        // fails as a NullPointerException when get() calls it.
        assert loadDevicesUseCaseMembersInjector != null;
        this.membersInjector = loadDevicesUseCaseMembersInjector;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public LoadDevicesUseCase get() {
        // The provider is consulted on every call, so sharing of the repository between use cases
        // is decided by the provider, not here.
        return (LoadDevicesUseCase) MembersInjectors.injectMembers(this.membersInjector, new LoadDevicesUseCase((UserRepository) this.userRepositoryProvider.get()));
    }

    public static Factory<LoadDevicesUseCase> create(MembersInjector<LoadDevicesUseCase> loadDevicesUseCaseMembersInjector, Provider<UserRepository> userRepositoryProvider) {
        return new LoadDevicesUseCaseFactory(loadDevicesUseCaseMembersInjector, userRepositoryProvider);
    }
}
