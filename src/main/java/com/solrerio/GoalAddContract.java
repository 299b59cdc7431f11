package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.buttonservice.model.LinkMode;

/**
 * The contract between the add-goal screen and its presenter. The view reports user actions and
 * shows state, and the presenter drives the pickers and limits.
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
        void showDailyFrequency();

        void showWeeklyFrequency();

        void showMonthlyFrequency();

        void showTargetPicker();

        void showPeriodPicker();

        void showFrequencyPicker();

        /**
         * Sets the range the target picker can offer.
         */
        void setTargetRange(int min, int max);

        /**
         * Sets the range the period picker can offer.
         */
        void setPeriodRange(int min, int max);

        void setDailyEnabled(boolean enable);

        void setWeeklyEnabled(boolean enable);

        void setMonthlyEnabled(boolean enable);

        void showTitle(String title);
    }
}
