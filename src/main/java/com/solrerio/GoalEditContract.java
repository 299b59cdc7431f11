/*
 * Pairs the view and presenter interfaces of the goal edit screen. The view exposes display calls
 * for loading, errors, link modes and goal details. The presenter exposes the edit, save, mapping,
 * end and time-range actions that drive the view.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;

import java.util.Date;

public class GoalEditContract {
    public interface GoalEditContractView extends BaseView<GoalEditContractPresenter> {

        /**
         * overall view
         */
        void showLoading();

        void hideLoading();

        void showError();

        void showLinkMode(boolean isWatch, LinkMode linkMode, long goalId);


        /**
         * Data view
         */

        void showNewGoalConfirmation();

        void showEmptyGoal();

        void finish();

        /**
         * Detail view
         */
        void showGoalName(String title, boolean periodEnabled);

        void showSubtitle(String subtitle);

        void onChange();

        void showRepeat(String text);

        void showActiveCount(int labelId, int quantity);

        void showDate(Date time);

        void showPeriodEnabled(boolean periodEnabled);

        /**
         * Opens the picker: pickerType 0 picks how often, 1 how long.
         */
        void showTimeRange(int pickerType, int value, int howLongUnit, int howOftenUnit);
    }

    public interface GoalEditContractPresenter extends BasePresenter {
        void updatePeriodEnabled(boolean isEnabled);

        void saveGoal(boolean isPeriodEnabled);

        void setGoalMappingToSamOrTrackerDevice(long goalId);

        void setGoalMappingToSlimDevice(long goalId);

        void createNewGoalTracking();

        void onClickFrequencyLayout();

        void onClickPeriodLayout();

        boolean isGoalValid();

        void endGoal();

        /**
         * pickerType comes last here but first in the view's showTimeRange, so arguments must be
         * reordered when values are passed between the two.
         */
        void setTimeRange(int value, int howLongUnit, int howOftenUnit, int pickerType);

        @Override
        void stop();
    }
}
