/*
 * Shows a week pager as a child fragment and, above it, the range of the selected week with step
 * figures for its days. Dates reach showWeek from the pager's onDateSelected, from onCreateView
 * with the retained date, from refreshWeeklyData, and from week-chart broadcasts received between
 * attach and detach. showWeek reads each day's steps from FitnessHelper from Sunday up to today or
 * the week's end. From those it fills the total, lowest, average and highest labels.
 */
package com.portfolio.platform.fragment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.helper.FitnessHelper;
import com.skagen.connected.R;
import com.solrerio.Localization;
import com.solrerio.WeekPagerFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Third page of the activity tab: the weekly bar charts, one page per week, under the week's
 * dates and over its lowest, average and highest day (days up to today).
 */
public class WeeklyHistoryActivityFragment extends Fragment implements LazyLoadingViewPagerFragment.PageListener {
    protected TextView tvDateWeekName;
    protected TextView tvDateWeekInfo;
    protected TextView tvLowestValue;
    protected TextView tvLowestUnit;
    protected TextView tvAverageValue;
    protected TextView tvAverageUnit;
    protected TextView tvHighestValue;
    protected TextView tvHighestUnit;
    /** Not told of this page's dates: only the day page's date lets a drag sync. */
    private DailyHistoryActivityFragment.OnDateChangedListener listener;
    private WeekPagerFragment pagerFragment;
    private Date selectedDate = new Date();

    private final BroadcastReceiver chartModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 1996 marks the week bars; their general mode (e.g. after a sync) asks for the figures.
            if (intent.getIntExtra("flag_view_type", 0) == 1996 && intent.getBooleanExtra("is_general_mode", true)) {
                // Redraws the stored week rather than any date carried by the broadcast.
                showWeek(selectedDate);
            }
        }
    };

    public static WeeklyHistoryActivityFragment newInstance(DailyHistoryActivityFragment.OnDateChangedListener listener) {
        WeeklyHistoryActivityFragment fragment = new WeeklyHistoryActivityFragment();
        fragment.listener = listener;
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_history_activity, container, false);
        ButterKnife.bind(this, view);
        // Finding the pager by id first keeps a retained or rebuilt view from adding a second
        // pager.
        pagerFragment = (WeekPagerFragment) getChildFragmentManager().findFragmentById(R.id.content);
        if (pagerFragment == null) {
            pagerFragment = WeekPagerFragment.newInstance(this, 192);
            getChildFragmentManager().beginTransaction().add(R.id.content, pagerFragment).commit();
        }
        // Draws the figures at once for the retained date, before the pager reports a page.
        showWeek(selectedDate);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(chartModeReceiver, new IntentFilter("action.change.mode.graph.activity"));
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(chartModeReceiver);
        super.onDetach();
    }

    @Override
    public void onDateSelected(Date date, Bundle extra) {
        selectedDate = date;
        showWeek(date);
    }

    /**
     * Shows the dates of the week holding date and the step figures of its days.
     */
    protected void showWeek(Date date) {
        // Returns until the views exist, since broadcasts and date changes can come before
        // onCreateView.
        if (tvDateWeekName == null) {
            return;
        }
        // A Locale.US calendar starts weeks on Sunday, so setting DAY_OF_WEEK to SUNDAY moves back
        // within the same week, e.g. a Wednesday goes to the Sunday before and a Sunday stays. The
        // time of day is kept.
        Calendar day = Calendar.getInstance(Locale.US);
        day.setTime(date);
        day.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        long start = day.getTimeInMillis();
        Calendar end = (Calendar) day.clone();
        // Six days after Sunday is the Saturday that ends the shown range.
        end.add(Calendar.DATE, 6);
        tvDateWeekName.setText(DateUtils.formatDateRange(PortfolioApp.getInstance(), start, end.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));
        int lowest = 0;
        int highest = 0;
        int total = 0;
        int days = 0;
        Date now = new Date();
        // Stops after seven days or at the first day later than now, so future days add nothing.
        for (int i = 0; i < 7 && !day.getTime().after(now); i++) {
            int steps = (int) FitnessHelper.getInstance().getSteps(day.getTime(), true);
            // The first counted day seeds the lowest value. For example, 3000, 5000 and 4000 steps
            // give lowest 3000, highest 5000 and total 12000.
            lowest = days == 0 ? steps : Math.min(lowest, steps);
            highest = Math.max(highest, steps);
            total += steps;
            days++;
            day.add(Calendar.DATE, 1);
        }
        String unit = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.steps).toLowerCase();
        tvDateWeekInfo.setText(total + " " + unit);
        tvLowestValue.setText(String.valueOf(lowest));
        // The average uses integer division over counted days, so 12000 over 3 gives 4000. A week
        // starting after now counts no days and shows 0.
        tvAverageValue.setText(String.valueOf(days == 0 ? 0 : total / days));
        tvHighestValue.setText(String.valueOf(highest));
        tvLowestUnit.setText(unit);
        tvAverageUnit.setText(unit);
        tvHighestUnit.setText(unit);
    }

    /**
     * Rebuilds the week pages and the figures, e.g. after a new goal or new data.
     */
    public void refreshWeeklyData() {
        if (pagerFragment != null) {
            pagerFragment.resetFragments();
            pagerFragment.refreshPages(false);
        }
        // The figures are redrawn even when no pager exists yet.
        showWeek(selectedDate);
    }

    public Date getSelectedDate() {
        return selectedDate;
    }
}
