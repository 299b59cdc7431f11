/*
 * Renders one month of a goal as a calendar grid and derives the month's figures. onCreateView
 * restores the date and goal after recreation, sets the adapter's colours, then builds the 42 day
 * cells. That build also fills percentGoalMet, average and bestStreak, so the getters return zero
 * until a view has been created with a goal. The parent month pager is then asked to read these
 * figures.
 */
package com.portfolio.platform.fragment.goal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.CalendarDate;
import com.portfolio.platform.view.GeneralCalendarView;
import com.skagen.connected.R;
import com.solrerio.CalendarProgressAdapter;
import com.solrerio.DataManager;
import com.solrerio.GoalMonthPagerFragment;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One month of a daily goal: each day of the month is marked met (2), counted but not met (1) or
 * empty (0), and the month's share of days met, average count and best streak are kept for the
 * pager.
 */
public class MonthViewDailyGoalFragment extends Fragment {
    private Date date;
    private GoalTracking goalTracking;
    private float percentGoalMet;
    private float average;
    private int bestStreak;

    public static MonthViewDailyGoalFragment newInstance(Date date, GoalTracking goalTracking) {
        MonthViewDailyGoalFragment fragment = new MonthViewDailyGoalFragment();
        fragment.date = date;
        fragment.goalTracking = goalTracking;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are lost on recreation and come back from the saved date millis and goal id.
        if (savedInstanceState != null && goalTracking == null) {
            date = new Date(savedInstanceState.getLong("date"));
            goalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(savedInstanceState.getLong("goalId", -1));
        }
        View rootView = inflater.inflate(R.layout.fragment_fitness_month, container, false);
        CalendarProgressAdapter calendarAdapter = new CalendarProgressAdapter(PortfolioApp.getInstance(), null);
        calendarAdapter.setDate(date);
        // The type 2 colour marks days met and the type 1 colour marks days counted but not met,
        // matching the statuses built in buildMonthDays.
        calendarAdapter.setProgressColorType2(getResources().getColor(R.color.Calendar_Progress_Activity_Completed));
        calendarAdapter.setProgressColorType1(getResources().getColor(R.color.Calendar_Progress_Activity_Incompleted));
        calendarAdapter.setTodayTextColor(getResources().getColor(R.color.Calendar_Text_Activity_Today));
        calendarAdapter.setUpcomingTextColor(getResources().getColor(R.color.Calendar_Text_Activity_Upcoming));
        calendarAdapter.setPreviousTextColor(getResources().getColor(R.color.Calendar_Text_Activity_Previous));
        ((GeneralCalendarView) rootView.findViewById(R.id.v_calendar)).setAdapter(calendarAdapter);
        // Without a goal the calendar gets no dates, and all three figures stay zero.
        if (goalTracking != null) {
            calendarAdapter.setCalendarDates(buildMonthDays());
            // The pager hands its listener the figures of the month settled on when the user
            // moves; on open they are there only now (the pager reads its settled page itself).
            if (getParentFragment() instanceof GoalMonthPagerFragment) {
                ((GoalMonthPagerFragment) getParentFragment()).onPageSelected(0, 0);
            }
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (goalTracking != null) {
            outState.putLong("goalId", goalTracking.getId());
            // The date is saved only together with the goal; restoring reads both only when the
            // goal is missing.
            outState.putLong("date", date.getTime());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 42 cells (six weeks from the Sunday before the 1st); the month's stats come from the goal's
     * summary over the month up to today.
     */
    private ArrayList<CalendarDate> buildMonthDays() {
        ArrayList<CalendarDate> calendarDates = new ArrayList<>();
        Calendar monthStart = Calendar.getInstance();
        monthStart.setTime(date);
        // Only the day field changes here, so the time of day of date is kept in every cell.
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        Calendar monthEnd = (Calendar) monthStart.clone();
        // This is the month's last day, e.g. 30 for April or 29 for a leap-year February.
        monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar day = (Calendar) monthStart.clone();
        // DAY_OF_WEEK is 1 for Sunday, so a 1st on a Wednesday (4) moves back 1 - 4 = 3 days, and
        // a 1st on a Sunday stays put.
        day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
        Date today = new Date();
        // Six weeks cover any month, since even a 31-day month that starts on a Saturday spans
        // only six rows.
        for (int i = 0; i < 42; i++) {
            int status = 0;
            // Only days of this month up to now are counted; cells of the neighbouring months and
            // days after now stay 0.
            if (day.get(Calendar.MONTH) == monthStart.get(Calendar.MONTH) && !day.getTime().after(today)) {
                int count = GoalTrackingHelper.getTotalCountOnDate(goalTracking, day.getTime());
                // For example, with a target of 10, a count of 10 or more gives 2, a count of 1 to
                // 9 gives 1, and 0 gives 0.
                status = count >= goalTracking.getTarget() ? 2 : count > 0 ? 1 : 0;
            }
            calendarDates.add(new CalendarDate(day.getTime(), status));
            day.add(Calendar.DATE, 1);
        }
        GoalTrackingSummary summary = GoalTrackingHelper.calculateGoalTrackingSummaryForRange(monthStart.getTime(),
                monthEnd.getTime().after(today) ? today : monthEnd.getTime(), goalTracking);
        // This is a fraction, e.g. 12 days met over 20 gives 0.6. A zero duration yields 0 instead
        // of the NaN that 0f/0 would give.
        percentGoalMet = summary.getTotalDuration() > 0 ? (float) summary.getGoalsMet() / summary.getTotalDuration() : 0;
        average = (float) summary.getAverage();
        bestStreak = summary.getBestStreak();
        return calendarDates;
    }

    public Date getDate() {
        return date;
    }

    public float getPercentGoalMet() {
        return percentGoalMet;
    }

    public float getAverage() {
        return average;
    }

    public int getBestStreak() {
        return bestStreak;
    }
}
