/*
 * Pairs a View and a Presenter interface for the commute-time screen: the presenter drives
 * progress, format, settings display, hand animation and closing on the view, while the view
 * passes location, destination, format and toll choices back.
 */
package com.solrerio;

import android.location.Location;

import com.portfolio.platform.model.microapp.CommuteTimeSettings;

/**
 * This specifies the contract between the view and the presenter.
 */
public class CommuteTimeContract {
    public interface View extends BaseView<CommuteTimeContract.Presenter> {

        void showProgress();

        void hideProgress();

        void showTimeFormat(CommuteTimeSettings.TIME_FORMAT timeFormat);

        void showSettings(CommuteTimeSettings settings);

        /**
         * The presenter sends either a duration split into hours and minutes or a 12-hour arrival
         * time, depending on the chosen format.
         */
        void playHands(int hour, int minute);

        void close(boolean isSuccess);
    }

    public interface Presenter extends BasePresenter {
        void getDurationTime();

        void setLocation(Location location);

        void setDestination(String destination);

        void setTimeFormat(CommuteTimeSettings.TIME_FORMAT timeFormat);

        void setIsAvoidTolls(boolean isAvoidTolls);

    }
}
