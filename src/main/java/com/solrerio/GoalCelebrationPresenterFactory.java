/*
 * Builds a GoalCelebrationPresenter on each get by pulling one value from every provider and
 * passing them to the constructor. It then runs the members injector on the new instance. With
 * GoalCelebrationPresenterMembersInjector, that step calls setupListeners, so the presenter is
 * registered with its view before get returns. Every get constructs a separate presenter.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GoalCelebrationPresenterFactory implements Factory<GoalCelebrationPresenter> {
    private final MembersInjector<GoalCelebrationPresenter> membersInjector;

    private final Provider<PortfolioApp> app;

    private final Provider<GoalCelebrationContract.View> view;

    private final Provider<String> deviceId;

    private final Provider<GetActiveGoalUseCase> getActiveGoalUseCase;

    private final Provider<EndGoalUseCase> endGoalUseCase;

    private final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCase;

    private final Provider<UseCaseHandler> useCaseHandler;

    public GoalCelebrationPresenterFactory(MembersInjector<GoalCelebrationPresenter> membersInjector, Provider<PortfolioApp> app,
            Provider<GoalCelebrationContract.View> view, Provider<String> deviceId,
            Provider<GetActiveGoalUseCase> getActiveGoalUseCase, Provider<EndGoalUseCase> endGoalUseCase,
            Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCase,
            Provider<UseCaseHandler> useCaseHandler) {
        // Java asserts are disabled by default. Without them, a null provider is stored silently
        // and only fails with NullPointerException when get calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert app != null;
        this.app = app;
        assert view != null;
        this.view = view;
        assert deviceId != null;
        this.deviceId = deviceId;
        assert getActiveGoalUseCase != null;
        this.getActiveGoalUseCase = getActiveGoalUseCase;
        assert endGoalUseCase != null;
        this.endGoalUseCase = endGoalUseCase;
        assert getActiveFavoriteMappingSetUseCase != null;
        this.getActiveFavoriteMappingSetUseCase = getActiveFavoriteMappingSetUseCase;
        assert useCaseHandler != null;
        this.useCaseHandler = useCaseHandler;
    }

    @Override
    public GoalCelebrationPresenter get() {
        // Provider values must be passed in the constructor's order: app, view, device id, the
        // three use cases, then the handler. The presenter's null checks run before injection
        // takes place.
        return MembersInjectors.injectMembers(membersInjector,
                new GoalCelebrationPresenter(app.get(), view.get(), deviceId.get(), getActiveGoalUseCase.get(),
                        endGoalUseCase.get(), getActiveFavoriteMappingSetUseCase.get(), useCaseHandler.get()));
    }

    public static Factory<GoalCelebrationPresenter> create(MembersInjector<GoalCelebrationPresenter> membersInjector,
            Provider<PortfolioApp> app, Provider<GoalCelebrationContract.View> view, Provider<String> deviceId,
            Provider<GetActiveGoalUseCase> getActiveGoalUseCase, Provider<EndGoalUseCase> endGoalUseCase,
            Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCase,
            Provider<UseCaseHandler> useCaseHandler) {
        return new GoalCelebrationPresenterFactory(membersInjector, app, view, deviceId, getActiveGoalUseCase,
                endGoalUseCase, getActiveFavoriteMappingSetUseCase, useCaseHandler);
    }
}
