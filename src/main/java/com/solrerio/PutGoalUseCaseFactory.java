/*
 * Each get pulls a repository from the provider, constructs a new PutGoalUseCase with it, runs the
 * members injector on that instance and returns it. No instance is cached, so each get yields a
 * separate use case.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PutGoalUseCaseFactory implements Factory<PutGoalUseCase> {
    private final MembersInjector<PutGoalUseCase> membersInjector;

    private final Provider<GoalsRepository> goalsRepository;

    public PutGoalUseCaseFactory(MembersInjector<PutGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepository) {
        // These asserts check only when assertions are enabled; otherwise a null provider is
        // stored and fails at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert goalsRepository != null;
        this.goalsRepository = goalsRepository;
    }

    @Override
    public PutGoalUseCase get() {
        // MembersInjectors.injectMembers hands back the same instance after injecting it, so
        // callers receive the PutGoalUseCase built on this line.
        return MembersInjectors.injectMembers(membersInjector, new PutGoalUseCase(goalsRepository.get()));
    }

    public static Factory<PutGoalUseCase> create(MembersInjector<PutGoalUseCase> membersInjector,
            Provider<GoalsRepository> goalsRepository) {
        return new PutGoalUseCaseFactory(membersInjector, goalsRepository);
    }
}
