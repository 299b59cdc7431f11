/*
 * Shows one day's step samples as an hourly chart. updateChartData starts a LoadSamplesTask, which
 * reads the day's raw samples on a background thread; its onPostExecute copies them into the
 * inherited samples list, recomputes totals and the goal time, and pushes them to the chart.
 * Selecting a bar sets detailShowing and broadcasts that hour's values through
 * sendChartModeBroadcast. A local page-changed broadcast, received between onAttach and onDetach,
 * clears that selection and sends the day-level mode again, while clearing the selection on the
 * chart itself recomputes totals.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.view.chart.FitnessHourlyView;
import com.skagen.connected.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityDayDetailFragment extends BaseFitnessDayFragment {
    private static final String TAG = ActivityDayDetailFragment.class.getSimpleName();

    protected FitnessHourlyView hourlyChart;
    protected LoadSamplesTask chartDataTask2 = null;
    /**
     * Set when a chart item is selected and cleared by pageChangedReceiver, so the receiver resets
     * the chart and broadcasts only while a selection is showing.
     */
    protected boolean detailShowing = false;

    @Override
    protected void setupChart() {
        hourlyChart = (FitnessHourlyView) rootView.findViewById(R.id.daily_cubic_line_chart);
        hourlyChart.setLineBottomText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.steps));
        hourlyChart.init(R.color.color_cubic_chart_upcoming_hour);
        hourlyChart.setToday(DateHelper.isToday(date));
        hourlyChart.setOnItemSelectedListener(new FitnessHourlyView.OnItemSelectedListener() {
            @Override
            public void onItemPressed(int position) {

            }

            @Override
            public void onItemSelected(int position, int steps, float calories, float distances, String time) {
                detailShowing = true;

                if (position == -1) {
                    Log.e(TAG, "onSelectedItem with position=-1");
                }
                Log.d(TAG, "Inside: " + TAG + ", initCubicChart. position: " + position + ", steps: " + steps
                        + "\ncalories: " + calories + ", distances: " + distances
                        + "\ntime: " + time);

                // The position becomes a clock time through getHourTime, so position 0 goes out as
                // 01:00 of this day; the chart width, left padding and step goal travel with the
                // item's steps, calories and distance.
                sendChartModeBroadcast(getHourTime(position), false, 0.0F, hourlyChart.getWidth(),
                        hourlyChart.getPaddingLeft(), false, false, false, stepGoal, steps, calories, distances);
            }

            @Override
            public void onItemReleased(int position) {

            }

            @Override
            public void onSelectionCleared(int columnsWithValue) {
                // Recomputing here also clears goalReachedTime through the computeTotals override
                // below.
                computeTotals();
            }

        });

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(date);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);

        Calendar calendarEnd = (Calendar) calendarStart.clone();
        calendarEnd.add(Calendar.DAY_OF_YEAR, 1);
    }

    @Override
    protected void updateChartData(boolean clean, boolean animate) {
        if (hourlyChart != null) {
            MFLogger.d(TAG, "Inside " + TAG + ".updateCubicChartData - date=" + date + ", clean=" + clean + ", animate=" + animate);

            // Each call starts a new task; the loaded samples replace the current ones only in
            // onPostExecute, on the main thread.
            chartDataTask2 = new LoadSamplesTask();
            chartDataTask2.execute();

            // In 24-hour format the two ends get distinct start and end strings; in 12-hour format
            // both ends show the same twelve_am text.
            if (android.text.format.DateFormat.is24HourFormat(PortfolioApp.getInstance().getApplicationContext())) {
                startTimeLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am_twenty_four_format_start));
                endTimeLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am_twenty_four_format_end));
            } else {
                startTimeLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am));
                endTimeLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am));
            }
        }
    }

    /**
     * Registered in onAttach and removed in onDetach; on a page change it drops the selected bar,
     * sends the day-level mode for getDate() and leaves detail mode.
     */
    private BroadcastReceiver pageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (detailShowing) {
                hourlyChart.resetSelection();
                sendChartModeBroadcast(getDate(), true, 0.0F, 0.0F, 0.0F);
                hourlyChart.setChartShowingDetailData(false);
                detailShowing = false;
            }
        }
    };

    /**
     * The date is set on the field for immediate use and also stored under "date" in the
     * arguments.
     */
    public static BaseFitnessDayFragment newInstance(Date date) {
        BaseFitnessDayFragment fragment = new ActivityDayDetailFragment();
        fragment.date = date;
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps a chart position to an hour of this day shifted by one: position 0 gives 01:00 and
     * position 22 gives 23:00, while position 23 sets hour 24, which the lenient default Calendar
     * rolls to 00:00 of the next day.
     */
    private Date getHourTime(int position) {
        Calendar result = Calendar.getInstance();
        result.setTime(DateHelper.getStartOfDay(date));
        result.set(Calendar.HOUR_OF_DAY, position + 1);
        return result.getTime();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        LocalBroadcastManager.getInstance(context)
                .registerReceiver(pageChangedReceiver, new IntentFilter("action.activity.page.changed"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // LocalBroadcastManager keeps one instance per application, so unregistering through the
        // application instance removes the receiver that was registered with the attach context.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance())
                .unregisterReceiver(pageChangedReceiver);
    }

    /**
     * Scales a minute of the day (0 to 1440) onto the width left between both paddings and both
     * margins. With width 1000, paddings 20 and 20 and margin 30, minute 720 gives
     * (1000-40-60)*720/1440+30 = 480; multiplying before dividing keeps integer truncation to a
     * single step.
     */
    @Override
    protected int getXForMinute(int minute) {
        return (hourlyChart.getWidth() - hourlyChart.getPaddingLeft() - hourlyChart
                .getPaddingRight() - getChartHorizontalMargin() * 2)
                * minute / 1440 + getChartHorizontalMargin();
    }

    /**
     * Keeps the base totals but always clears goalReachedTime, so the goal time has to be set
     * again afterwards, as onPostExecute does with refreshReachedGoalTime.
     */
    @Override
    synchronized protected void computeTotals() {
        super.computeTotals();

        goalReachedTime = null;
    }

    /**
     * Loads the raw samples for the outer fragment's date off the main thread, then updates that
     * fragment's samples and chart.
     */
    public class LoadSamplesTask extends AsyncTask<Void, Void, List<SampleRaw>> {
        protected LoadSamplesTask() {
        }

        @Override
        synchronized protected List<SampleRaw> doInBackground(Void... params) {
            return FitnessHelper.getInstance().getSampleRaws(date, true);
        }

        @Override
        protected void onPostExecute(List<SampleRaw> samplesFound) {
            // If the fragment is being removed or the task was cancelled, the chart is left
            // untouched.
            if (isRemoving() || isCancelled()) {
                return;
            }

            // A null or empty result keeps the samples that were already loaded instead of
            // clearing them.
            if (samplesFound != null && samplesFound.size() > 0) {
                samples.clear();
                samples.addAll(samplesFound);
            }

            // Totals come before refreshReachedGoalTime because computeTotals here resets
            // goalReachedTime.
            computeTotals();
            refreshReachedGoalTime();

            hourlyChart.setToday(DateHelper.isToday(date));
            // The step goal is truncated to int for the chart, and resetSelection drops any bar
            // still selected from earlier data.
            hourlyChart.setData(samples, (int) stepGoal);
            hourlyChart.resetSelection();

            FitnessHelper.getInstance().loadLastUpdatedTime(LastUpdatedType.ACTIVITY_DAY_DETAILS);
        }
    }

}
