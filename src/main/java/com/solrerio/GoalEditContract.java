package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;

import java.util.Date;

/**
 * Contract between the goal edit screen and its presenter.
 */
public class GoalEditContract {
    public interface GoalEditContractView extends BaseView<GoalEditContractPresenter> {

        /**
         * overall view
         */
        void showLoading();

        void hideLoading();

        void showError();

        /**
         * goalId identifies the goal that the link mode is shown for.
         */
        void showLinkMode(boolean isLinking, LinkMode linkMode, long goalId);


        /**
         * Data view
         */

        void showGoalLoaded();

        void showEmptyGoal();

        void finish();

        /**
         * Detail view
         */
        void showGoalName(String title, boolean periodEnabled);

        void showSubtitle(String subtitle);

        void onChange();

        void showRepeat(String text);

        void showFrequency(int type, int data);

        void showDate(Date time);

        void showNotifyState(boolean notifyState);

        /**
         * Hours and minutes are passed separately for both range ends.
         */
        void showTimeRange(int startHour, int startMinute, int endHour, int endMinute);
    }

    public interface GoalEditContractPresenter extends BasePresenter {
        void setNotifyEnabled(boolean isNotify);

        void setRemindEnabled(boolean isRemind);

        void setEndDate(long timestamp);

        void setStartDate(long timestamp);

        void onClickSave();

        void onClickFrequencyLayout();

        void onClickPeriodLayout();

        /**
         * Lets the view ask whether the current input may be saved.
         */
        boolean isGoalValid();

        void onClickDone();

        void setTimeRange(int startHour, int startMinute, int endHour, int endMinute);

        @Override
        void stop();
    }
}
