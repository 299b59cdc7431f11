/*
 * Dagger factory that builds a GetUserUseCase with a repository taken from its provider and then
 * runs the members injector over the new object.
 */
package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetUserUseCaseFactory implements Factory<GetUserUseCase> {
    private final MembersInjector<GetUserUseCase> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;

    public GetUserUseCaseFactory(MembersInjector<GetUserUseCase> getUserUseCaseMembersInjector, Provider<UserRepository> userRepositoryProvider) {
        // These asserts check only when assertions are enabled. With them off, a null argument
        // surfaces later as a NullPointerException in get().
        assert getUserUseCaseMembersInjector != null;
        this.membersInjector = getUserUseCaseMembersInjector;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public GetUserUseCase get() {
        // The repository provider is asked once per get(), so whether use cases share a repository
        // depends on that provider.
        return (GetUserUseCase) MembersInjectors.injectMembers(this.membersInjector, new GetUserUseCase((UserRepository) this.userRepositoryProvider.get()));
    }

    public static Factory<GetUserUseCase> create(MembersInjector<GetUserUseCase> getUserUseCaseMembersInjector, Provider<UserRepository> userRepositoryProvider) {
        return new GetUserUseCaseFactory(getUserUseCaseMembersInjector, userRepositoryProvider);
    }
}
