/*
 * Dagger-style factory that builds an UpdateGoalUseCase from a GoalsRepository. Each get() call
 * takes a repository from its provider and constructs a new use case with it. It then runs the
 * members injector over that instance before returning it, so nothing is cached between calls.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GoalsPresenterFactory implements Factory<UpdateGoalUseCase> {
    private final MembersInjector<UpdateGoalUseCase> membersInjector;
    private final Provider<GoalsRepository> goalsRepositoryProvider;

    public GoalsPresenterFactory(MembersInjector<UpdateGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert goalsRepositoryProvider != null;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    @Override
    public UpdateGoalUseCase get() {
        // Construction happens before member injection, so the injector always works on a fully
        // built object, and a fresh repository is requested on every call.
        return MembersInjectors.injectMembers(this.membersInjector, new UpdateGoalUseCase(this.goalsRepositoryProvider.get()));
    }

    public static Factory<UpdateGoalUseCase> create(MembersInjector<UpdateGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
        return new GoalsPresenterFactory(membersInjector, goalsRepositoryProvider);
    }
}
