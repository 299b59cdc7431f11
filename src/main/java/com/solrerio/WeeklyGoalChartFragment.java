/*
 * Draws a bar chart of one goal's event totals for each week that touches a given month. When the
 * view is first built, an AsyncTask reads the goal's phases and events off the UI thread. It
 * produces one WeeklyGoalData per week, holding the total, a time inside that week and a week
 * number within the phases, then hands the list to the chart on the UI thread. The task is
 * cancelled when the fragment pauses or stops and started again on resume. Tapping a bar
 * broadcasts the days in that week that have events, and a page change broadcasts a touch-up
 * intent.
 */
package com.solrerio;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.chart.ModifiedWeeklyGoalBarChart;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeeklyGoalChartFragment extends Fragment implements ChartSelectionListener {

    /**
     * The root view is built only once per instance. Later calls to onCreateView return this same
     * view.
     */
    private View rootView;
    private ModifiedWeeklyGoalBarChart barChart;
    private GoalTracking goalTracking;
    /**
     * Any time within the month to chart. It is saved and restored as milliseconds.
     */
    private Calendar monthCalendar;
    /**
     * The most recent load. onPause and onStop dereference it, so onCreateView must have started a
     * load first.
     */
    private AsyncTask<GoalTracking, Void, Void> dataTask;

    public WeeklyGoalChartFragment() {
    }

    /**
     * These fields are set directly rather than through arguments. onCreateView restores them from
     * the saved bundle.
     */
    public static WeeklyGoalChartFragment newInstance(GoalTracking goalTracking, Calendar monthCalendar) {
        WeeklyGoalChartFragment fragment = new WeeklyGoalChartFragment();
        fragment.monthCalendar = monthCalendar;
        fragment.goalTracking = goalTracking;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so the view is built only once per instance. onResume
        // loads the data again if that load was cancelled.
        if (rootView == null) {
            if (savedInstanceState != null) {
                //Restore the fragment's state here
                if (goalTracking == null) {
                    long goalId = savedInstanceState.getLong("goalId", -1);
                    goalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(goalId);
                }
                // A value of 0 means no month was saved, and monthCalendar is left unchanged.
                long date = savedInstanceState.getLong("date", 0);
                if (date != 0) {
                    monthCalendar = Calendar.getInstance();
                    monthCalendar.setTimeInMillis(date);
                }
            }
            rootView = inflater.inflate(R.layout.fragment_month_view_weekly_goal, container, false);

            barChart = (ModifiedWeeklyGoalBarChart) rootView.findViewById(R.id.wgbc_chart);
            barChart.setOnBarClickListener(this);

            // The chart is given the month before the load starts, so getWeekCount and the bars
            // refer to the same month.
            barChart.setThisMonthCalendar(monthCalendar);
            loadChartData();

            this.setRetainInstance(true);

        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //Save the fragment's state here
        if (goalTracking != null) {
            outState.putLong("goalId", goalTracking.getId());
        }
        // This dereferences monthCalendar, so it must be set by the time state is saved.
        outState.putLong("date", monthCalendar.getTimeInMillis());
        super.onSaveInstanceState(outState);
    }

    private void loadChartData() {

        // AsyncTask runs onPreExecute before doInBackground and onPostExecute after it. weekCount
        // is therefore set before the background loop reads it, and dataList is complete before
        // the chart receives it.
        dataTask = new AsyncTask<GoalTracking, Void, Void>() {

            private int weekCount;
            private List<WeeklyGoalData> dataList = new ArrayList<>();

            @Override
            protected Void doInBackground(GoalTracking... params) {

                if (params.length > 0) {
                    GoalTracking goalTracking = params[0];
                    List<GoalPhase> goalPhaseList = DataManager.getInstance().getGoalTrackingProvider().
                            getGoalPhases(goalTracking.getId());
                    // The position of a week in this list gives its week number below.
                    List<String> matchWeekList = GoalTrackingHelper.getDistinctWeekKeys(goalPhaseList);

                    // Working on a clone leaves monthCalendar untouched.
                    Calendar cal = (Calendar) monthCalendar.clone();
                    cal.setFirstDayOfWeek(Calendar.SUNDAY);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    // Forces the calendar fields to be recomputed
                    cal.getTime();
                    // With Sunday as the first day of the week, this moves back to the Sunday on
                    // or before the 1st. If the 1st is a Wednesday, the start is the Sunday three
                    // days earlier, which can be in the previous month.
                    cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());

                    for (int i = 0; i < weekCount; i++) {
                        Calendar weekCalendar = (Calendar) cal.clone();
                        // Page i starts i weeks after the first Sunday.
                        weekCalendar.add(Calendar.WEEK_OF_YEAR, i);

                        // Each bar covers Sunday through Saturday of its week.
                        weekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                        Date from = weekCalendar.getTime();
                        weekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        Date to = weekCalendar.getTime();

                        Log.d("tag", "------------------ w=" + from + ", to=" + to);

                        //Count events for this week
                        //Read database
                        int count = countEvents(from, to);

                        // A week outside every phase keeps -1. Otherwise the number is 1-based, so
                        // the third distinct phase week becomes 3.
                        int weekNo = -1;
                        String weekKey = DateHelper.getWeekKey(from);
                        if (matchWeekList.contains(weekKey)) {
                            weekNo = matchWeekList.indexOf(weekKey) + 1;
                        }
                        // weekCalendar now points at the Saturday. onSelected moves that time back to the
                        // week's first day.
                        dataList.add(new WeeklyGoalData(count, weekCalendar.getTimeInMillis(), weekNo));
                    }
                }

                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The number of weeks is computed on the UI thread from the chart's own rule for
                // this month.
                weekCount = ModifiedWeeklyGoalBarChart.getWeekCount(monthCalendar);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A cancelled task skips onPostExecute, so the chart keeps its previous data until
                // onResume loads again.
                updateChart(aVoid);
            }

            protected void updateChart(Void aVoid) {
                // Without a goal, no goal line is set, but the bars are still drawn.
                if (goalTracking != null) {
                    barChart.setGoalValue(goalTracking.getTarget());
                    barChart.setGoalLineText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.goal_tracking_weekly_frequency), goalTracking.getTarget()));
                }
                barChart.setChartData(dataList);
            }
        };

        // goalTracking is passed as the task parameter, and doInBackground reads it from params.
        dataTask.execute(goalTracking);
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) may interrupt the background thread. Checking isCancelled first avoids
        // repeating the call when onStop follows onPause.
        if (!dataTask.isCancelled()) {
            dataTask.cancel(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!dataTask.isCancelled()) {
            dataTask.cancel(true);
        }
    }

    /**
     * Sums the counters of every event for every day the provider returns in the key range for
     * this goal. An empty result gives 0. The date keys must parse as integers.
     */
    private int countEvents(Date from, Date to) {
        int fromHash = Integer.parseInt(DateHelper.getDateKey(from));
        int toHash = Integer.parseInt(DateHelper.getDateKey(to));

        SparseArray<List<GoalTrackingEvent>> eventSparseArray = DataManager.getInstance().getGoalTrackingProvider().getGoalTrackingEvent(fromHash, toHash, goalTracking.getId());
        int count = 0;
        for (int i = 0, s = eventSparseArray.size(); i < s; i++) {
            List<GoalTrackingEvent> events = eventSparseArray.valueAt(i);
            int dateCount = 0;
            for (GoalTrackingEvent event : events) {
                dateCount = dateCount + event.getCounter();
            }

            count = count + dateCount;
        }

        return count;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a cancelled load is restarted. The first resume after onCreateView sees a running
        // or finished task, so it does not load twice.
        if (dataTask != null && dataTask.isCancelled()) {
            loadChartData();
        }
    }

    @Override
    public void onSelected(int index, float x, float y) {
        ArrayList<Integer> weekDays = new ArrayList<>();
        int weekValue = -1;
        // A bar with no data broadcasts an empty day list and a value of -1.
        WeeklyGoalData data = barChart.getBarData(index);
        if (data != null) {
            weekValue = data.getValue();
            long time = data.getWeekStartMillis();
            Calendar weekCalendar = Calendar.getInstance(Locale.US);
            weekCalendar.setTimeInMillis(time);
            // The stored time is the week's Saturday. With the US locale, this moves it back to
            // that week's Sunday, and adding 6 days below gives the Saturday again.
            weekCalendar.set(Calendar.DAY_OF_WEEK, weekCalendar.getFirstDayOfWeek());
            Date from = weekCalendar.getTime();

            weekCalendar.add(Calendar.DATE, 6);
            Date to = weekCalendar.getTime();

            int fromHash = Integer.parseInt(DateHelper.getDateKey(from));
            int toHash = Integer.parseInt(DateHelper.getDateKey(to));

            SparseArray<List<GoalTrackingEvent>> eventSparseArray = DataManager.getInstance().getGoalTrackingProvider().getGoalTrackingEvent(fromHash, toHash, goalTracking.getId());
            // Collect the days of the week that have at least one event
            for (int iter = 0, s = eventSparseArray.size(); iter < s; iter++) {
                // Each entry's key is recorded when that day's counters add up to more than zero.
                int key = eventSparseArray.keyAt(iter);

                List<GoalTrackingEvent> events = eventSparseArray.valueAt(iter);

                int count = 0;
                for (GoalTrackingEvent event : events) {
                    count = count + event.getCounter();
                }

                if (count > 0) {
                    weekDays.add(key);
                }
            }
            // The days are sent in ascending key order.
            Collections.sort(weekDays);
        }

        Intent intent = new Intent("weekly_goal_chart_touch_down");
        intent.putIntegerArrayListExtra("week_days", weekDays);
        intent.putExtra("week_value", weekValue);
        // getActivity is used here, so the fragment must be attached to an activity when a bar is
        // tapped.
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onDragged(int index, float x, float y) {

    }

    @Override
    public void onPageChanged(int pageIndex) {
        // Leaving the page sends a touch-up intent with no extras.
        Intent intent = new Intent("weekly_goal_chart_touch_up");
        getActivity().sendBroadcast(intent);
    }
}
