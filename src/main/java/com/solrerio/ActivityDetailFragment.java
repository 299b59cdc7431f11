/*
 * Customizes the daily activity history view from its base fragment. When no steps were taken, the
 * goal text becomes a localized "no steps" message. When a date is shown, the goal label is
 * replaced by that moment's time, in the device's 12- or 24-hour style. The view text is grey when
 * distance, steps and calories are all zero, and cerulean otherwise.
 */
package com.solrerio;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.activity.BaseDailyCubicLineHistoryActivityFragment;
import com.portfolio.platform.fragment.activity.DailyHistoryActivityFragment;
import com.skagen.connected.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityDetailFragment extends BaseDailyCubicLineHistoryActivityFragment {
    private static final String TAG = ActivityDetailFragment.class.getSimpleName();
    private DailyHistoryActivityFragment.OnDateChangedListener listener;

    /**
     * The listener is held in a plain field rather than in the arguments bundle, and the instance
     * is retained, so the same object and its listener are kept across activity recreation.
     */
    public static ActivityDetailFragment newInstance(DailyHistoryActivityFragment.OnDateChangedListener listener) {
        ActivityDetailFragment fragment = new ActivityDetailFragment();
        fragment.setArguments(new Bundle());
        fragment.setRetainInstance(true);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected void updateGoalText(String textGoal) {
        if (totalSteps == 0)
            tvGoalReached.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.you_didnt_take_any_steps));
        else tvGoalReached.setText(textGoal);
    }

    @Override
    protected void showDate(Date date) {
        // The base class runs first, and then its label text is overwritten with the uppercased
        // time, for example "2:05 PM" in 12-hour mode.
        super.showDate(date);
        SimpleDateFormat dayFormat = createTimeFormat();
        tvGoalReached.setText(dayFormat.format(date).toUpperCase());
    }

    @Override
    protected SimpleDateFormat createTimeFormat() {
        // A 24-hour device setting gives "H:mm", such as "14:05"; otherwise "h:mm aa" gives "2:05
        // pm" before showDate uppercases it.
        if (DateFormat.is24HourFormat(PortfolioApp.getInstance().getApplicationContext()))
            return new SimpleDateFormat("H:mm");
        else
            return new SimpleDateFormat("h:mm aa");
    }

    @Override
    protected void resetView() {
        super.resetView();
    }

    @Override
    protected void colorView(TextView view) {
        // Grey is chosen only when all three totals are zero; any one non-zero value gives
        // cerulean.
        if (distanceInMeter == 0 && totalSteps == 0 && calories == 0) {
            view.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.coolGrey));
        } else {
            view.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.cerulean));
        }
    }

}
