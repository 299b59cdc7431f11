/*
 * Dagger factory that builds a fresh DeleteGoalUseCase on every get(). It takes a GoalsRepository
 * from its provider, constructs the use case, and lets the members injector run on it before
 * returning it. The static create method only wraps the constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DeleteGoalUseCaseFactory implements Factory<DeleteGoalUseCase> {
    private final MembersInjector<DeleteGoalUseCase> membersInjector;

    private final Provider<GoalsRepository> goalsRepository;

    public DeleteGoalUseCaseFactory(
            MembersInjector<DeleteGoalUseCase> membersInjector,
            Provider<GoalsRepository> goalsRepository) {
        // These asserts run only when assertions are enabled in the JVM; otherwise a null provider
        // is stored and fails on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert goalsRepository != null;
        this.goalsRepository = goalsRepository;
    }

    @Override
    public DeleteGoalUseCase get() {
        return createDeleteGoalUseCase();
    }

    public DeleteGoalUseCase createDeleteGoalUseCase() {
        return MembersInjectors.injectMembers(membersInjector,
                new DeleteGoalUseCase(goalsRepository.get()));
    }

    public static Factory<DeleteGoalUseCase> create(
            MembersInjector<DeleteGoalUseCase> membersInjector,
            Provider<GoalsRepository> goalsRepository) {
        return new DeleteGoalUseCaseFactory(membersInjector, goalsRepository);
    }
}
