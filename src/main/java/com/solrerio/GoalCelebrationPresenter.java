/*
 * Drives the goal celebration screen. start loads the active goal through the use case handler
 * and, when one exists, builds a localized title and description and passes them to the view.
 * endGoal2 ends that goal for the device, then fetches the active favorite mapping set and shows
 * its first goal-tracking mapping. The view is finished with result 0 if ending fails, if the
 * fetch fails, or if no mapping is stored. activeGoal is written by the load callback and read by
 * both later steps, so endGoal2 expects a goal to have been loaded first.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.google.common.base.Preconditions;

import org.apache.commons.lang3.StringUtils;

public class GoalCelebrationPresenter implements GoalCelebrationContract.Presenter  {
	/**
	 * Log tag for every MFLogger call in this presenter.
	 */
	private static String TAG = GoalCelebrationPresenter.class.getSimpleName();
    private GetActiveGoalUseCase getActiveGoalUseCase;
    private EndGoalUseCase endGoalUseCase;
    private GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;
    private PortfolioApp app;
    private GoalCelebrationContract.View view;
    /**
     * Set only by a successful active-goal load and read by the description formatter and the
     * end-goal request.
     */
    private GoalTracking activeGoal;
    /**
     * Holds the goal-tracking mapping found after the goal ends; while it is null, the view is
     * finished instead of showing a mapping.
     */
    private Mapping mMapping;
    private String mDeviceId;
    private UseCaseHandler useCaseHandler;


    public GoalCelebrationPresenter(PortfolioApp app,
                             GoalCelebrationContract.View view,
                             String deviceId,
                             GetActiveGoalUseCase getActiveGoalUseCase,
                             EndGoalUseCase endGoalUseCase,
                             GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase,
                             UseCaseHandler useCaseHandler) {
        // Each dependency is checked here, so a null argument throws NullPointerException with its
        // own message before the presenter can be used.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.app = Preconditions.checkNotNull(app, "portfolioApp cannot be null!");
        this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getActiveGoalUseCase = Preconditions.checkNotNull(getActiveGoalUseCase, "getActiveGoal cannot be null!");
        this.endGoalUseCase = Preconditions.checkNotNull(endGoalUseCase, "endGoal cannot be null!");
        this.getActiveFavoriteMappingSetUseCase =
            Preconditions.checkNotNull(getActiveFavoriteMappingSetUseCase, "getActiveFavoriteMappingSet cannot be null!");
    }

    /**
     * Registers this presenter with the view; called by the members injector after construction.
     */
    public void setupListeners(){
        MFLogger.d(TAG, "setupListeners");
		// The view learns its presenter only through this call, so it has no presenter until
		// injection has finished.
		view.setPresenter(this);
    }

    @Override
    public void start() {
        // Each call to start issues a fresh load and may show the celebration again.
        loadActiveGoal();
    }

    @Override
    public void stop() {
    }


    /**
     * retrieve goal info of current active user.
     */
    private void loadActiveGoal(){
        // No request values are passed. The callbacks cast the response to GetActiveGoalResponse
        // and errors to ErrorValue, so the use case must deliver those types.
        this.useCaseHandler.execute(getActiveGoalUseCase, null, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleGetActiveGoalSuccess((GetActiveGoalUseCase.GetActiveGoalResponse) response);
            }

            @Override
            public void onError(Object object) {
                handleGetActiveGoalError((UseCase.ErrorValue) object);
            }

            public void handleGetActiveGoalSuccess(GetActiveGoalUseCase.GetActiveGoalResponse responseValue) {
                // With no active goal nothing is shown, and activeGoal keeps whatever value it
                // already had.
                if (responseValue.getGoalTracking() != null) {
                    activeGoal = responseValue.getGoalTracking();
                    showCompletedMessage();
                }
            }

            // Errors are ignored, which leaves the screen without a celebration message.
            public void handleGetActiveGoalError(UseCase.ErrorValue error) {
            }
        });
    }

    private void showCompletedMessage() {
        // The title comes straight from completed_title. Only the description goes through
        // formatCompletedDescription before both are handed to the view.
        String date = Localization.getLocalizedString(PortfolioApp.getInstance(), com.skagen.connected.R.string.completed_title);
        String message = formatCompletedDescription(
                Localization.getLocalizedString(PortfolioApp.getInstance(), com.skagen.connected.R.string.completed_description));
        this.view.showCelebration(date, message);
    }

    /**
     * Picks singular or plural unit words from the goal's frequency, target and period value, then
     * fills the description's %s placeholders with them.
     */
    private String formatCompletedDescription(String description) {

        String goalDuration, goalFrequency;
        // Only WEEKLY uses week units; every other frequency falls into the daily branch.
        if (activeGoal.getFrequency().getValue() == Frequency.WEEKLY.getValue()) {
            // A target above 1 picks the plural phrase, and a target of 1, 0 or below picks the
            // singular one.
            if (activeGoal.getTarget() > 1) {
                goalDuration = Localization.getLocalizedString(this.app, com.skagen.connected.R.string.times_per_week);
            } else {
                goalDuration = Localization.getLocalizedString(this.app, com.skagen.connected.R.string.time_per_week);
            }

            // The period value chooses between plural and singular unit words in the same way,
            // independently of the target.
            if (activeGoal.getPeriodValue() > 1) {
                goalFrequency = Localization.getLocalizedString(this.app, com.skagen.connected.R.string.weeks);
            } else {
                goalFrequency = Localization.getLocalizedString(this.app, com.skagen.connected.R.string.week);
            }
        } else {
            if (activeGoal.getTarget() > 1) {
                goalDuration = Localization.getLocalizedString(this.app, com.skagen.connected.R.string.times_per_day);
            } else {
                goalDuration = Localization.getLocalizedString(this.app, com.skagen.connected.R.string.time_per_day);
            }

            if (activeGoal.getPeriodValue() > 1) {
                goalFrequency = Localization.getLocalizedString(this.app, com.skagen.connected.R.string.days);
            } else {
                goalFrequency = Localization.getLocalizedString(this.app, com.skagen.connected.R.string.day);
            }
        }

        // number of "%s" placeholders decides which arguments the description takes
        int count = StringUtils.countMatches(description, "%s");
        // Example: a weekly goal named "Running" with target 3, period 2 and a description with
        // two %s. The first argument becomes "running 3 " plus the times_per_week text, and the
        // second becomes "2 " plus the weeks text.
        if (count == 1) {
            // With one placeholder, only the lowercased goal name is inserted and the computed
            // unit words go unused.
            description = String.format(description, activeGoal.getName().toLowerCase());
        } else if (count == 2) {
            description = String.format(description, activeGoal.getName().toLowerCase() + " " + activeGoal.getTarget() + " " + goalDuration,
                activeGoal.getPeriodValue() + " " + goalFrequency);
        }

        // With zero or more than two placeholders, the text is returned as loaded, with no
        // substitution.
        return description;
    }

    @Override
    public void endGoal2() {
        // The request carries the device id and whatever activeGoal holds at the moment of the
        // call.
        this.useCaseHandler.execute(this.endGoalUseCase, new EndGoalUseCase.EndGoalRequest(this.mDeviceId, this.activeGoal),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleEndGoalSuccess((EndGoalUseCase.EndGoalResponse) response);
                }

                @Override
                public void onError(Object object) {
                    handleEndGoalError((UseCase.ErrorValue) object);
                }

                public void handleEndGoalSuccess(EndGoalUseCase.EndGoalResponse responseValue) {
                    MFLogger.d(TAG, "endGoal() - execute endGoal success");
                    // The mapping lookup runs only after the goal has ended successfully, so the
                    // two use cases run one after the other rather than in parallel.
                    useCaseHandler.execute(getActiveFavoriteMappingSetUseCase,
                        new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(mDeviceId),
                        new UseCase.UseCaseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                handleGetMappingsSuccess((GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse) response);
                            }

                            @Override
                            public void onError(Object object) {
                                handleGetMappingsError((UseCase.ErrorValue) object);
                            }

                            public void handleGetMappingsSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse response) {
                                MFLogger.d(TAG, "endGoal() - execute getMappings success");
                                // Scans in list order and stops at the first mapping whose action
                                // resolves to GOAL_TRACKING, so any later goal-tracking mappings
                                // are ignored.
                                for (Mapping mapping : response.getMappingSet().getMappingList()) {
                                    if (LinkMode.fromAction(mapping.getAction()) == LinkMode.GOAL_TRACKING) {
                                        mMapping = mapping;
                                        view.showMapping(mMapping);

                                        break;
                                    }
                                }


                                // The check reads the field rather than a local variable, so a
                                // mapping stored by an earlier call also counts as found and skips
                                // finishing.
                                if (null == mMapping) {
                                    view.finishWithResult(0, null);
                                }
                            }

                            public void handleGetMappingsError(UseCase.ErrorValue errorValue) {
                                // A failed mapping fetch finishes the view with result 0 and no
                                // data, the same outcome as finding no match.
                                view.finishWithResult(0, null);
                            }
                        });
                }

                public void handleEndGoalError(UseCase.ErrorValue errorValue) {
                    // Because ending the goal failed, the mapping fetch never runs and the view
                    // finishes with result 0.
                    MFLogger.d(TAG, "endGoal() - execute endGoal error");
                    view.finishWithResult(0, null);
                }
            });
    }
}
