/*
 * Dagger factory for GetActiveGoalUseCase2. Each get call builds a new instance with a
 * GoalsRepository pulled from the provider at that moment, then runs the members injector on it,
 * so the constructor runs before any field injection.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetActiveGoalUseCaseFactory2 implements Factory {

    private final MembersInjector<GetActiveGoalUseCase2> injector;
    private final Provider<GoalsRepository> goalsRepositoryProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public GetActiveGoalUseCaseFactory2(MembersInjector<GetActiveGoalUseCase2> injector, Provider<GoalsRepository> goalsRepositoryProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later on use.
        assert injector != null;
        this.injector = injector;
        assert goalsRepositoryProvider != null;
        this.goalsRepositoryProvider = goalsRepositoryProvider;
    }

    public GetActiveGoalUseCase2 createInstance() {
        return MembersInjectors.injectMembers(
                injector, new GetActiveGoalUseCase2(goalsRepositoryProvider.get()));
    }

    public static Factory<GetActiveGoalUseCase2> create(MembersInjector<GetActiveGoalUseCase2> injector, Provider<GoalsRepository> goalsRepositoryProvider) {
        return new GetActiveGoalUseCaseFactory2(injector, goalsRepositoryProvider);
    }
}
