/*
 * Dagger factory that builds a LogoutUseCase from three providers, for the activity, the user
 * repository and the mappings repository, and then runs the members injector on the result. Each
 * get() asks every provider once and returns a new use case.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.app.FragmentActivity;

public final class LogoutUseCaseFactory implements Factory<LogoutUseCase> {
    private final MembersInjector<LogoutUseCase> membersInjector;
    private final Provider<FragmentActivity> contextProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<MappingsRepository> mappingsRepositoryProvider;

    public LogoutUseCaseFactory(MembersInjector<LogoutUseCase> logoutUseCaseMembersInjector,
                                 Provider<FragmentActivity> contextProvider,
                                 Provider<UserRepository> userRepositoryProvider,
                                 Provider<MappingsRepository> mappingsRepositoryProvider) {
        // These asserts run only with assertions enabled. With them off, a null provider shows up
        // as a NullPointerException in get().
        assert(logoutUseCaseMembersInjector != null);
        membersInjector = logoutUseCaseMembersInjector;
        assert(contextProvider != null);
        this.contextProvider = contextProvider;
        assert(userRepositoryProvider != null);
        this.userRepositoryProvider = userRepositoryProvider;
        assert(mappingsRepositoryProvider != null);
        this.mappingsRepositoryProvider = mappingsRepositoryProvider;
    }

    @Override
    public LogoutUseCase get() {
        // Arguments are passed in activity, user repository, mappings repository order, matching
        // LogoutUseCase's constructor. Reordering the providers here would not compile because
        // each argument has a different type.
        return MembersInjectors.injectMembers(membersInjector,
                new LogoutUseCase(contextProvider.get(),
                        userRepositoryProvider.get(),
                        mappingsRepositoryProvider.get()));
    }

    /**
     * Static entry point that behaves exactly like the constructor, but is returned as the Factory
     * interface.
     */
    public static Factory<LogoutUseCase> create(MembersInjector<LogoutUseCase> logoutUseCaseMembersInjector,
                                        Provider<FragmentActivity> contextProvider,
                                        Provider<UserRepository> userRepositoryProvider,
                                        Provider<MappingsRepository> mappingsRepositoryProvider) {
        return new LogoutUseCaseFactory(logoutUseCaseMembersInjector, contextProvider, userRepositoryProvider,
                mappingsRepositoryProvider);
    }
}
