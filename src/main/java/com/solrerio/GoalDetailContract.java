package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.model.LinkMode;

public class GoalDetailContract {
    /**
     * Screen side of goal detail: showing a goal, delete and edit flows, mappings, and loading
     * state.
     */
    public interface View extends BaseView<Presenter> {
        void showGoal(GoalTracking goalTrackingBusModel);

        void showDeleteConfirmation();

        void showEditGoal();

        /**
         * The device id here is a long, unlike the String device id used elsewhere.
         */
        void showMapping(String source, LinkMode action, long deviceId);

        void showDeleteSuccess();

        void showLoading();

        void hideLoading();
    }

    public interface Presenter extends BasePresenter {
        void onGoalSelected();

        /**
         * Delete and edit take the goal id as an argument.
         */
        void onDeleteGoal(long id);

        void onEditGoal(long id);

        void onNotificationToggle(boolean enabled);

        void onShowMappings();
    }
}
