package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a PutGoalUseCase from the repository provider and runs the members injector on it before
 * returning it.
 */
public final class PutGoalUseCaseFactory implements dnr<PutGoalUseCase> {
    private final dnp<PutGoalUseCase> membersInjector;

    private final drs<GoalsRepository> goalsRepository;

    public PutGoalUseCaseFactory(dnp<PutGoalUseCase> membersInjector, drs<GoalsRepository> goalsRepository) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert goalsRepository != null;
        this.goalsRepository = goalsRepository;
    }

    @Override
    public PutGoalUseCase get() {
        // Each call creates a new use case with a fresh repository lookup.
        return MembersInjectors.a(membersInjector, new PutGoalUseCase(goalsRepository.get()));
    }

    public static dnr<PutGoalUseCase> create(dnp<PutGoalUseCase> membersInjector,
            drs<GoalsRepository> goalsRepository) {
        return new PutGoalUseCaseFactory(membersInjector, goalsRepository);
    }
}
