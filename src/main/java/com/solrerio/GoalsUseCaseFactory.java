/*
 * Each get pulls a repository from the provider, constructs a new GetGoalUseCase with it, runs the
 * members injector on that instance and returns it. Nothing is cached, so every get yields a
 * distinct use case.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GoalsUseCaseFactory implements Factory<GetGoalUseCase> {
    private final MembersInjector<GetGoalUseCase> membersInjector;

    private final Provider<GoalsRepository> goalsRepository;

    public GoalsUseCaseFactory(MembersInjector<GetGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepository) {
        // The asserts check only when assertions are enabled; otherwise a null argument is stored
        // and fails when get first uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert goalsRepository != null;
        this.goalsRepository = goalsRepository;
    }

    @Override
    public GetGoalUseCase get() {
        // MembersInjectors.injectMembers returns the same instance it was given once injection is
        // done, so the constructed use case is what callers receive.
        return MembersInjectors.injectMembers(membersInjector, new GetGoalUseCase(goalsRepository.get()));
    }

    public static Factory<GetGoalUseCase> create(MembersInjector<GetGoalUseCase> membersInjector,
            Provider<GoalsRepository> goalsRepository) {
        return new GoalsUseCaseFactory(membersInjector, goalsRepository);
    }
}
