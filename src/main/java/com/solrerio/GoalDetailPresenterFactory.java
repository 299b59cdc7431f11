/*
 * Dagger factory that builds a new GoalDetailPresenter on every get() from a members injector and
 * thirteen providers. The provider values are passed to the presenter constructor in order, then
 * the injector runs on the result. create only wraps the constructor, and the constructor only
 * stores its arguments after asserting they are non-null.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GoalDetailPresenterFactory implements Factory<GoalDetailPresenter> {
    private final MembersInjector<GoalDetailPresenter> membersInjector;

    private final Provider<GoalDetailContract.View> view;

    /**
     * This value is unboxed into the presenter's long parameter, so a provider returning null
     * would throw NullPointerException in get().
     */
    private final Provider<Long> goalId;

    /**
     * The presenter rejects a null device id, so this provider must return a non-null string; an
     * empty one is accepted.
     */
    private final Provider<String> deviceId;

    private final Provider<UseCaseHandler> useCaseHandler;

    private final Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider;

    private final Provider<DeleteGoalUseCase> deleteGoalUseCaseProvider;

    private final Provider<GetGoalUseCase2> getGoalUseCaseProvider;

    private final Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

    private final Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

    /**
     * Supplies the use case that reads the device's active favorite mapping set for the custom
     * link path.
     */
    private final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetProvider;

    /**
     * Supplies the SetFeatureLinkUseCase that the presenter uses to write the action-1000 custom
     * link.
     */
    private final Provider<SetFeatureLinkUseCase> setMappingUseCaseProvider;

    /**
     * Supplies GetActiveGoalUseCase, which the presenter uses to find the goal that is ended
     * before a resume.
     */
    private final Provider<GetActiveGoalUseCase> getGoalTrackingUseCaseProvider;

    /**
     * Supplies EndGoalUseCase, which ends that active goal.
     */
    private final Provider<EndGoalUseCase> setGoalTrackingUseCaseProvider;

    public GoalDetailPresenterFactory(
            MembersInjector<GoalDetailPresenter> membersInjector,
            Provider<GoalDetailContract.View> view,
            Provider<Long> goalId,
            Provider<String> deviceId,
            Provider<UseCaseHandler> useCaseHandler,
            Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider,
            Provider<DeleteGoalUseCase> deleteGoalUseCaseProvider,
            Provider<GetGoalUseCase2> getGoalUseCaseProvider,
            Provider<GetMappingsUseCase> getMappingsUseCaseProvider,
            Provider<SetMappingsUseCase> setMappingsUseCaseProvider,
            Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetProvider,
            Provider<SetFeatureLinkUseCase> setMappingUseCaseProvider,
            Provider<GetActiveGoalUseCase> getGoalTrackingUseCaseProvider,
            Provider<EndGoalUseCase> setGoalTrackingUseCaseProvider) {
        // assert statements run only with assertions enabled; otherwise a null provider is stored
        // and fails on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert view != null;
        this.view = view;
        assert goalId != null;
        this.goalId = goalId;
        assert deviceId != null;
        this.deviceId = deviceId;
        assert useCaseHandler != null;
        this.useCaseHandler = useCaseHandler;
        assert resumeGoalUseCaseProvider != null;
        this.resumeGoalUseCaseProvider = resumeGoalUseCaseProvider;
        assert deleteGoalUseCaseProvider != null;
        this.deleteGoalUseCaseProvider = deleteGoalUseCaseProvider;
        assert getGoalUseCaseProvider != null;
        this.getGoalUseCaseProvider = getGoalUseCaseProvider;
        assert getMappingsUseCaseProvider != null;
        this.getMappingsUseCaseProvider = getMappingsUseCaseProvider;
        assert setMappingsUseCaseProvider != null;
        this.setMappingsUseCaseProvider = setMappingsUseCaseProvider;
        assert getActiveFavoriteMappingSetProvider != null;
        this.getActiveFavoriteMappingSetProvider = getActiveFavoriteMappingSetProvider;
        assert setMappingUseCaseProvider != null;
        this.setMappingUseCaseProvider = setMappingUseCaseProvider;
        assert getGoalTrackingUseCaseProvider != null;
        this.getGoalTrackingUseCaseProvider = getGoalTrackingUseCaseProvider;
        assert setGoalTrackingUseCaseProvider != null;
        this.setGoalTrackingUseCaseProvider = setGoalTrackingUseCaseProvider;
    }

    @Override
    public GoalDetailPresenter get() {
        return createGoalDetailPresenter();
    }

    /**
     * Each call asks every provider once, so whether collaborators are shared between presenters
     * depends on how those providers are scoped. Every argument has a distinct type, so a
     * misordered argument list fails to compile rather than passing the wrong collaborator. The
     * members injector runs on the new presenter before it is returned.
     */
    public GoalDetailPresenter createGoalDetailPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new GoalDetailPresenter(view.get(),
                goalId.get(),
                deviceId.get(),
                useCaseHandler.get(),
                resumeGoalUseCaseProvider.get(),
                deleteGoalUseCaseProvider.get(),
                getGoalUseCaseProvider.get(),
                getMappingsUseCaseProvider.get(),
                setMappingsUseCaseProvider.get(),
                getActiveFavoriteMappingSetProvider.get(),
                setMappingUseCaseProvider.get(),
                getGoalTrackingUseCaseProvider.get(),
                setGoalTrackingUseCaseProvider.get()));
    }

    /**
     * Static entry point with the same parameters as the constructor; it returns the instance as
     * the Factory interface.
     */
    public static Factory<GoalDetailPresenter> create(
            MembersInjector<GoalDetailPresenter> membersInjector,
            Provider<GoalDetailContract.View> view,
            Provider<Long> goalId,
            Provider<String> deviceId,
            Provider<UseCaseHandler> useCaseHandler,
            Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider,
            Provider<DeleteGoalUseCase> deleteGoalUseCaseProvider,
            Provider<GetGoalUseCase2> getGoalUseCaseProvider,
            Provider<GetMappingsUseCase> getMappingsUseCaseProvider,
            Provider<SetMappingsUseCase> setMappingsUseCaseProvider,
            Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetProvider,
            Provider<SetFeatureLinkUseCase> setMappingUseCaseProvider,
            Provider<GetActiveGoalUseCase> getGoalTrackingUseCaseProvider,
            Provider<EndGoalUseCase> setGoalTrackingUseCaseProvider) {
        return new GoalDetailPresenterFactory(membersInjector,
                view,
                goalId,
                deviceId,
                useCaseHandler,
                resumeGoalUseCaseProvider,
                deleteGoalUseCaseProvider,
                getGoalUseCaseProvider,
                getMappingsUseCaseProvider,
                setMappingsUseCaseProvider,
                getActiveFavoriteMappingSetProvider,
                setMappingUseCaseProvider,
                getGoalTrackingUseCaseProvider,
                setGoalTrackingUseCaseProvider);
    }
}
