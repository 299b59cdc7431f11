package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.buttonservice.model.LinkMode;

/**
 * The contract between the add-goal screen and its presenter. The view reports user actions and
 * shows state, and the presenter keeps the goal's values and starts, creates or resumes the goal.
 */
public class GoalAddContract {
    public interface View extends BaseView<Presenter> {
        void showGoalSwitchLink(String deviceSerialNumber, LinkMode linkMode);

        void showChooseHowOften(int target, Frequency frequency);

        void showHowLong(int period, PeriodType periodType);

        /**
         * Updates period, period type and frequency in one call instead of separate showHowLong and
         * showHowOften calls.
         */
        void showChooseHowLong(int period, PeriodType periodType, Frequency frequency);

        void showLoading();

        void hideLoading();

        void showErrorBluetooth();

        void showCreateSameGoal();

        void showSetMappingsError();

        void startDashboard();

        void showErrorNetworkConnection();

        void showHowOften(int newTarget, Frequency frequency);

        void showForTheNext(boolean isChecked);

        void setStartGoalEnable(boolean isChecked);

        void showGoalOnboardingAndFinish(boolean isChecked);

        void showGoalName(String name);

        boolean isActive();
    }

    public interface Presenter extends BasePresenter {
        void chooseHowOften();

        void chooseHowLong();

        void startGoal();

        void newGoal();

        void resumeGoal();

        void setGoalMapping();

        /**
         * Sets the target and its frequency as picked.
         */
        void updateHowOften(int target, int howOftenUnit);

        /**
         * Sets the period and its type as picked, at least as long as the frequency unit.
         */
        void updateHowLong(int period, int howLongUnit);

        void updateHowLongEnabled(boolean isEnabled);

        void disableOnboardingGoal(boolean disable);

        void setBluetoothErrorShown(boolean errorShown);

        void updateGoalName(String goalName);
    }
}
