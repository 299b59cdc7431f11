package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a GetGoalUseCase from the repository provider, then runs the members injector on it
 * before handing it out.
 */
public final class GoalsUseCaseFactory implements dnr<GetGoalUseCase> {
    private final dnp<GetGoalUseCase> membersInjector;

    private final drs<GoalsRepository> goalsRepository;

    public GoalsUseCaseFactory(dnp<GetGoalUseCase> membersInjector, drs<GoalsRepository> goalsRepository) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert goalsRepository != null;
        this.goalsRepository = goalsRepository;
    }

    @Override
    public GetGoalUseCase get() {
        // A new use case and a fresh repository lookup happen on every get(); nothing is cached
        // here.
        return MembersInjectors.a(membersInjector, new GetGoalUseCase(goalsRepository.get()));
    }

    public static dnr<GetGoalUseCase> create(dnp<GetGoalUseCase> membersInjector,
            drs<GoalsRepository> goalsRepository) {
        return new GoalsUseCaseFactory(membersInjector, goalsRepository);
    }
}
