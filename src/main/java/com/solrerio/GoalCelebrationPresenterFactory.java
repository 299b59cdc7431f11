package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Builds the celebration presenter from eight providers and runs the members injector, which calls
 * setupListeners.
 */
public final class GoalCelebrationPresenterFactory implements dnr<GoalCelebrationPresenter> {
    private final dnp<GoalCelebrationPresenter> membersInjector;

    private final drs<PortfolioApp> app;

    private final drs<GoalCelebrationContract.View2> view;

    private final drs<String> deviceId;

    private final drs<GetActiveGoalUseCase> getActiveGoalUseCase;

    private final drs<EndGoalUseCase> endGoalUseCase;

    private final drs<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCase;

    private final drs<UseCaseHandler> useCaseHandler;

    public GoalCelebrationPresenterFactory(dnp<GoalCelebrationPresenter> membersInjector, drs<PortfolioApp> app,
            drs<GoalCelebrationContract.View2> view, drs<String> deviceId,
            drs<GetActiveGoalUseCase> getActiveGoalUseCase, drs<EndGoalUseCase> endGoalUseCase,
            drs<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCase,
            drs<UseCaseHandler> useCaseHandler) {
        // These asserts only run when assertions are on; in other builds a null provider fails
        // later, in get().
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
        // Every call pulls each dependency from its provider again and builds a new presenter, so
        // providers decide what is shared.
        return MembersInjectors.a(membersInjector,
                new GoalCelebrationPresenter(app.get(), view.get(), deviceId.get(), getActiveGoalUseCase.get(),
                        endGoalUseCase.get(), getActiveFavoriteMappingSetUseCase.get(), useCaseHandler.get()));
    }

    public static dnr<GoalCelebrationPresenter> create(dnp<GoalCelebrationPresenter> membersInjector,
            drs<PortfolioApp> app, drs<GoalCelebrationContract.View2> view, drs<String> deviceId,
            drs<GetActiveGoalUseCase> getActiveGoalUseCase, drs<EndGoalUseCase> endGoalUseCase,
            drs<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCase,
            drs<UseCaseHandler> useCaseHandler) {
        return new GoalCelebrationPresenterFactory(membersInjector, app, view, deviceId, getActiveGoalUseCase,
                endGoalUseCase, getActiveFavoriteMappingSetUseCase, useCaseHandler);
    }
}
