package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.model.LinkMode;

public class GoalDetailContract {
    /**
     * Screen side of goal detail: showing a goal, the dashboard, the switch-link dialog, errors and
     * loading state.
     */
    public interface View extends BaseView<Presenter> {
        void showGoal(GoalTracking goalTrackingBusModel);

        void startDashboard();

        void showErrorSetMapping();

        /**
         * The goal id travels with the dialog and comes back in its result.
         */
        void showGoalSwitchLink(String deviceId, LinkMode linkMode, long goalId);

        void showBluetoothClosedError();

        void showLoading();

        void hideLoading();
    }

    public interface Presenter extends BasePresenter {
        void deleteGoal();

        /**
         * Both ways of putting goal tracking on the device take the goal id as an argument.
         */
        void setGoalTrackingToCustomLinkFeature(long goalId);

        void setGoalTrackingToOldFeature(long goalId);

        void setBluetoothErrorShown(boolean errorShown);

        void resumeGoal();
    }
}
