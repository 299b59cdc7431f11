/*
 * Dagger factory for UpdateUserLastNameUseCase. Each get call constructs a new use case with a
 * UserRepository taken from the provider at that moment, then runs the members injector on it
 * before returning it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserRepositoryUseCaseFactory implements Factory {

    private final MembersInjector<UpdateUserLastNameUseCase> injector;
    private final Provider<UserRepository> userRepositoryProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public UserRepositoryUseCaseFactory(MembersInjector<UpdateUserLastNameUseCase> injector, Provider<UserRepository> userRepositoryProvider) {
        // Null checks apply only when assertions are enabled; otherwise a null provider fails on
        // the first get call.
        assert injector != null;
        this.injector = injector;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public UpdateUserLastNameUseCase createInstance() {
        return MembersInjectors.injectMembers(
                injector, new UpdateUserLastNameUseCase(userRepositoryProvider.get()));
    }

    public static Factory<UpdateUserLastNameUseCase> create(MembersInjector<UpdateUserLastNameUseCase> injector, Provider<UserRepository> userRepositoryProvider) {
        return new UserRepositoryUseCaseFactory(injector, userRepositoryProvider);
    }
}
