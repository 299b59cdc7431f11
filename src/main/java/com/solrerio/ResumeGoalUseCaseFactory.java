/*
 * Dagger factory that builds a fresh ResumeGoalUseCase on every get(). It takes a GoalsRepository
 * from its provider, constructs the use case, and lets the members injector run on it before
 * returning it. The static create method only wraps the constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ResumeGoalUseCaseFactory implements Factory<ResumeGoalUseCase> {
    private final MembersInjector<ResumeGoalUseCase> membersInjector;

    private final Provider<GoalsRepository> goalsRepository;

    public ResumeGoalUseCaseFactory(
            MembersInjector<ResumeGoalUseCase> membersInjector,
            Provider<GoalsRepository> goalsRepository) {
        // These asserts run only when assertions are enabled in the JVM; otherwise a null provider
        // is stored and fails on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert goalsRepository != null;
        this.goalsRepository = goalsRepository;
    }

    @Override
    public ResumeGoalUseCase get() {
        return createResumeGoalUseCase();
    }

    public ResumeGoalUseCase createResumeGoalUseCase() {
        // injectMembers runs the injector on the new instance and returns that same instance, so
        // the caller gets a use case whose members are already injected.
        return MembersInjectors.injectMembers(membersInjector,
                new ResumeGoalUseCase(goalsRepository.get()));
    }

    public static Factory<ResumeGoalUseCase> create(
            MembersInjector<ResumeGoalUseCase> membersInjector,
            Provider<GoalsRepository> goalsRepository) {
        return new ResumeGoalUseCaseFactory(membersInjector, goalsRepository);
    }
}
