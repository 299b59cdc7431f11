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
        void linkDevice(String deviceSerialNumber, LinkMode linkMode);

        void setTarget(int target, Frequency frequency);

        void setPeriod(int period, PeriodType periodType);

        /**
         * Updates period, period type and frequency in one call instead of separate setPeriod and
         * setTarget calls.
         */
        void setPeriodAndFrequency(int period, PeriodType periodType, Frequency frequency);

        void onDailyClicked();

        void onWeeklyClicked();

        void onMonthlyClicked();

        void onTargetClicked();

        void onPeriodClicked();

        void onFrequencyClicked();

        void onSaveClicked();

        void setTargetForFrequency(int newTarget, Frequency frequency);

        void setDailyChecked(boolean isChecked);

        void setWeeklyChecked(boolean isChecked);

        void setMonthlyChecked(boolean isChecked);

        void setDeviceName(String name);

        @Override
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
