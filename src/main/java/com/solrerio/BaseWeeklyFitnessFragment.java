/*
 * Draws a week of step activity as stacked bars, one per day, with an empty spacer bar at each
 * end. The bars are built on a background AsyncTask: it reads raw samples and daily goals for the
 * week containing date, splits each day's steps into light, moderate and intense by steps per
 * minute, and scales them to chart units, where 8 is the goal line. The results are then handed to
 * the chart on the main thread. Bar taps, page changes and finished loads are announced through
 * local broadcasts that carry the day and mode. Between onAttach and onDetach, the fragment
 * listens for sync and sample-download broadcasts and refreshes when they concern its week.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrerio.wearables.fsl.fitness.DailyGoal;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.chart.ModifiedSleepWeeklyBarChart;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;
import com.skagen.connected.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseWeeklyFitnessFragment extends Fragment {
    private static final String TAG = BaseWeeklyFitnessFragment.class.getSimpleName();
    protected View rootView;
    protected ProcessCircleView processCircleView;
    protected ModifiedSleepWeeklyBarChart weeklyChart;
    /**
     * Largest single-day step total in the week, reset at the start of each non-clean load.
     */
    protected int maxStep;
    /**
     * Largest daily goal in the week; if none is found, it falls back to the default step goal.
     * Together with maxStep it sets the scale for every bar.
     */
    protected int maxGoal;
    protected int lightColor;
    protected int moderateColor;
    protected int intenseColor;
    /**
     * Holds today's goal as resolved from the week's daily goals, not a step count. onResume
     * compares it with the user's current goal.
     */
    protected int todaySteps;
    /**
     * Chart position of today's bar, offset by one for the leading spacer bar.
     */
    protected int todayIndex;
    /**
     * A bar tap acts only after this 500 ms timer finishes. isTimerRunning lets a page change
     * during that window cancel the tap.
     */
    protected CountDownTimer barClickTimer;
    protected boolean isTimerRunning = false;
    /**
     * Formatted goal labels. The left one is blanked when it equals the right one.
     */
    protected String goalLeftStr = "";
    protected String goalRightStr = "";
    protected String maxStepText;
    protected AsyncTask<Void, Void, Void> chartTask;
    protected Date date;
    protected BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SyncState syncStatus = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            switch (syncStatus) {
                case SYNCING:
                    onSyncStarted();
                    break;
                case SYNCING_SUCCESS:
                    onSyncSuccess();
                    break;
                case SYNCING_FAILED:
                    onSyncFailed();
                    break;
            }

        }
    };
    /**
     * Refreshes only when the downloaded range covers date. The end is pushed to the end of its
     * day, so a range ending on the same day as date still counts.
     */
    private BroadcastReceiver dataDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MFLogger.d(TAG, "Inside dataDownloadedReceiver");
            String startDate = intent.getStringExtra("activity_sample_raw_data_start_date");
            String endDate = intent.getStringExtra("activity_sample_raw_data_end_date");
            try {
                Date startDateFormat = DateHelper.parseDate(startDate);
                Date endDateFormat = DateHelper.getEndOfDay(DateHelper.parseDate(endDate));
                if ((startDateFormat.before(date) || startDateFormat.equals(date))
                        && (endDateFormat.after(date) || endDateFormat.equals(date))) {
                    MFLogger.d(TAG, "Inside dataDownloadedReceiver -> update chart");
                    refreshChart(false, false);
                    // Announces general mode with forcegettingfromdatabase set, so listeners can
                    // reload the shown day.
                    broadcastChartMode(date, true, 0, true, false, false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            date = (Date) getArguments().getSerializable("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused on later calls, matching the retained instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fitness_week, container, false);
            weeklyChart = (ModifiedSleepWeeklyBarChart) rootView.findViewById(R.id.weekly_fitness_chart);
            // Bars are scaled so that the goal sits at 8, which leaves headroom up to 10 for days
            // above goal.
            weeklyChart.setMaxValue(10);
            weeklyChart.setMaxValueForLine(8);
            weeklyChart.setLineBottomText(null);
            weeklyChart.setChangeColorWhenTouchingOn(false);
            lightColor = getResources().getColor(R.color.Graph_Chart_Light);
            moderateColor = getResources().getColor(R.color.Graph_Chart_Moderate);
            intenseColor = getResources().getColor(R.color.Graph_Chart_Intense);
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.MI) {
                weeklyChart.setLegendColor(PortfolioApp.getInstance().getResources().getColor(R.color.headline));
                weeklyChart.setmLineColor(PortfolioApp.getInstance().getResources().getColor(R.color.headline));
                weeklyChart.setmLineTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.headline));
                weeklyChart.setBarBottomColor(lightColor);
                weeklyChart.setBarCenterColor(moderateColor);
                weeklyChart.setBarTopColor(intenseColor);
                weeklyChart.setSelectedColor(lightColor);
            }
            int position = DashboardPreferences.getInstance().getInt("dashboardVerticalViewpagerIndex", 0);
            boolean hasData = FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK);
            // On pager page 2, or when there is no new data, real data loads now. Otherwise clean
            // placeholder bars are drawn and real data is left to a later refresh. No broadcast is
            // sent in either case.
            if (position == 2 || !hasData) {
                updateWeeklyChart(false, false, true);
            } else {
                updateWeeklyChart(true, false, true);
            }
            setupChart();
            setRetainInstance(true);
        }
        return rootView;
    }

    protected void setupChart() {
        processCircleView = new ProcessCircleView(getActivity(), (FrameLayout) rootView.findViewById(R.id.fl_process_circle_container));
        weeklyChart.setOnBarClickedListener(new ChartSelectionListener() {
            @Override
            public void onSelected(int barXPos, float layoutXPos, float layoutYPos) {
                // A single 500 ms tick, so the tap only acts when no page change cancels it first.
                barClickTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        // barXPos indexes the chart data, including the spacer at position 0.
                        List<ChartValue> items = ((ChartGroup) weeklyChart.getData().get(barXPos)).getItems();
                        if (items.size() > 0) {
                            float height = 0;
                            for (int i = 0; i < items.size(); i++) {
                                ChartValue item = items.get(i);
                                height += item.getLayoutRect().height();
                            }
                            // The circle sits just right of the bar and above its middle, using
                            // the summed height of its stacked segments.
                            processCircleView.show(layoutXPos + items.get(0).getLayoutRect().width(), layoutYPos - height / 2 - 100, 100);
                        }
                        Calendar cal = Calendar.getInstance(Locale.US);
                        cal.setTime(date);
                        // Position minus one turns the chart index into a day offset: the first
                        // day's bar at position 1 gives delta 0.
                        broadcastDay(date, false, barXPos - 1);
                        isTimerRunning = false;
                    }
                };
                barClickTimer.start();
                isTimerRunning = true;
            }

            @Override
            public void onDragged(int dragPosition, float currentXPos, float currentYPos) {

            }

            @Override
            public void onPageChanged(int page) {
                // A pending bar selection is cancelled instead of resetting the view
                if (isTimerRunning) {
                    barClickTimer.cancel();
                    isTimerRunning = false;
                    return;
                }
                // With no pending tap, a page change returns listeners to general mode for the
                // week and hides the circle.
                broadcastDay(date, true, 0);
                processCircleView.hide();
            }
        });
    }

    protected void broadcastDay(Date date, boolean generalMode, int delta) {
        broadcastChartMode(date, generalMode, delta, false, false, false);
    }

    /**
     * Receivers rebuild the date from day, month and year. The month is Calendar's zero-based
     * value.
     */
    protected void broadcastChartMode(Date date, boolean generalMode, int delta, boolean forProgress, boolean cleanChart, boolean playTextAnim) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        Intent intent = new Intent();
        intent.setAction("action.change.mode.graph.activity");
        intent.putExtra("is_general_mode", generalMode);
        intent.putExtra("flag_view_type", 1996);
        intent.putExtra("day", cal.get(Calendar.DATE));
        intent.putExtra("month", cal.get(Calendar.MONTH));
        intent.putExtra("year", cal.get(Calendar.YEAR));
        intent.putExtra("delta", delta);
        intent.putExtra("flag_clean", cleanChart);
        intent.putExtra("playTextViewAnimation", playTextAnim);
        intent.putExtra("forcegettingfromdatabase", forProgress);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public Date getDate() {
        return date;
    }

    /**
     * Loads real or clean bars and broadcasts general mode when done, because noBroadcastOnDone is
     * false.
     */
    protected void refreshChart(boolean clean, boolean animate) {
        updateWeeklyChart(clean, animate, false);
    }

    protected void clearChart() {
        weeklyChart.clearBars();
    }

    protected void applyChartData(int maxGoal, int totalSteps, String maxStepText, boolean animate, final List<ChartGroup> model) {
        weeklyChart.setMaxGoal(maxGoal);
        // Below 100 the raw number is shown, for example "50", because formatSteps would only give
        // a thousands figure.
        if (maxGoal >= 100) {
            weeklyChart.setLineBottomText(maxStepText);
        } else {
            weeklyChart.setLineBottomText(String.valueOf(maxGoal));
        }
        // The caller passes maxStep here. When a day beats the goal, bars are scaled by maxStep,
        // so the line moves down: a goal of 10000 with a best day of 12500 puts it at 6.4.
        // Otherwise bars are scaled by maxGoal and the line stays at 8.
        if (totalSteps > maxGoal) {
            weeklyChart.setMaxValueForLine(toChartValue(maxGoal, totalSteps));
        } else {
            weeklyChart.setMaxValueForLine(8);
        }
        weeklyChart.setGoalLeftStr(goalLeftStr);
        weeklyChart.setGoalRigthStr(goalRightStr);
        if (animate) {
            // Animated bars are set after a 100 ms delay, and the week's last-updated time is
            // loaded at the same moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MFLogger.d(TAG, "Inside: " + TAG + ", runGraphAppearAnimation, newData = " + FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK));
                    weeklyChart.setBarsAnimated(model, false);
                    weeklyChart.startAppearAnimation(6, 25);
                    FitnessHelper.getInstance().loadLastUpdatedTime(LastUpdatedType.ACTIVITY_WEEK);
                }
            }, 100);
        } else {
            weeklyChart.setBars(model);
        }
    }

    /**
     * Spacer bars pad both ends of the chart. A total of -1 means no total is set.
     */
    protected void addEmptyBar(List<ChartGroup> model, int totalTargetSteps) {
        ChartGroup emptyChartModelItem = new ChartGroup("");
        emptyChartModelItem.addItem(new ChartValue(0, 0));
        if (totalTargetSteps != -1) {
            emptyChartModelItem.setTotal(totalTargetSteps);
        }
        model.add(emptyChartModelItem);
    }

    protected void updateWeeklyChart(final boolean clean, final boolean animate, final boolean noBroadcastOnDone) {
        // Nothing is drawn once the fragment has no host.
        if (getHost() == null) {
            return;
        }
        MFLogger.d(TAG, "Inside " + TAG + ".updateWeeklyChart - clean=" + clean + ", animate=" + animate);
        clearChart();
        // Cancelling the earlier task stops its onPostExecute from running, so only the latest
        // load reaches the chart.
        cancelUpdateTask();
        chartTask = new AsyncTask<Void, Void, Void>() {

            private List<ChartGroup> chartGroups = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... params) {
                Calendar cal = DateHelper.getCalendar(date);
                int totalTargetSteps = FitnessHelper.getInstance().getStepGoal(cal.getTime());
                if (totalTargetSteps == 0) {
                    // A missing goal of 0 becomes 10000.
                    totalTargetSteps = 10000;
                }
                // These fields are shared with createBarModel, which reads them for scaling during
                // this same background run.
                maxGoal = 0;
                maxStep = 0;
                int totalStepForThisWeek;
                addEmptyBar(chartGroups, -1);
                // Clean mode sets the week goal equal to the target, so the left label is blanked
                // below.
                if (clean) {
                    //Add 7 bar model for 7 day in week
                    for (int i = 0; i < 7; i++) {
                        ChartGroup chartModel = new ChartGroup("");
                        chartModel.addItem(new ChartValue(0, 0));
                        chartGroups.add(chartModel);
                    }
                    totalStepForThisWeek = totalTargetSteps;
                } else {
                    List<List<SampleRaw>> samples = getWeekSamples();
                    for (List<SampleRaw> daySample : samples) {
                        if (daySample.size() > 0) {
                            int totalStepForDay = 0;
                            for (SampleRaw sampleRaw : daySample) {
                                totalStepForDay += sampleRaw.getSteps();
                            }
                            // First pass: find the best day's total before any bar is scaled.
                            if (totalStepForDay > maxStep) {
                                maxStep = totalStepForDay;
                            }
                        }
                    }
                    List<Integer> goalSteps = new ArrayList<>();
                    Calendar current = Calendar.getInstance(Locale.US);
                    Calendar sunday = Calendar.getInstance(Locale.US);
                    sunday.setTime(date);
                    // With Locale.US the week runs from Sunday to Saturday. Its end is capped at
                    // now so that goals are not requested for future days.
                    sunday.set(Calendar.DAY_OF_WEEK, sunday.getFirstDayOfWeek());
                    Calendar saturday = (Calendar) sunday.clone();
                    saturday.add(Calendar.DATE, 6);
                    if (DateHelper.isAfterDay(saturday.getTime(), current.getTime())) {
                        saturday = current;
                    }
                    List<DailyGoal> dailySteps = FitnessHelper.getInstance().getDailyGoals(sunday.getTime(), saturday.getTime());
                    totalStepForThisWeek = FitnessHelper.getInstance().getStepGoal(cal.getTime());
                    // calc step goal per day
                    int foundPos = 0;
                    // The goal carries forward from day to day. With entries for Monday (8000) and
                    // Thursday (10000), Sunday uses the goal for date, Monday to Wednesday get
                    // 8000, and Thursday to Saturday get 10000.
                    int currentSteps = totalStepForThisWeek;
                    Calendar dayOfWeek = (Calendar) sunday.clone();
                    dayOfWeek.add(Calendar.DATE, -1); // the loop advances one day before each check
                    boolean goalfound = dailySteps.size() > 0;
                    int lastPos = dailySteps.size() - 1;

                    for (int i = 0; i < 7; i++) {
                        dayOfWeek.add(Calendar.DATE, 1);
                        if (goalfound) {
                            DailyGoal dailyGoal = dailySteps.get(foundPos);
                            Calendar dailyGoalDay = Calendar.getInstance(Locale.US);
                            // DailyGoal months are 1-based here, while Calendar months start at 0.
                            dailyGoalDay.set(dailyGoal.getYear(), dailyGoal.getMonth() - 1, dailyGoal.getDay());
                            if (DateHelper.isSameDay(dailyGoalDay.getTime(), dayOfWeek.getTime())) {
                                currentSteps = dailyGoal.getSteps();
                                // foundPos stops at the last entry, so later days keep comparing
                                // against it and keep its goal.
                                if (foundPos < lastPos) {
                                    foundPos++;
                                }
                            }
                        }
                        // A zero goal borrows the highest goal seen so far.
                        goalSteps.add(currentSteps == 0 ? maxGoal : currentSteps);
                        maxGoal = Math.max(currentSteps, maxGoal);
                        if (DateHelper.isToday(dayOfWeek.getTime())) {
                            todaySteps = currentSteps;
                            todayIndex = i + 1;
                        }
                    }

                    // maxGoal is only zero if every day's goal was zero.
                    if (maxGoal == 0) {
                        maxGoal = FitnessHelper.getInstance().getDefaultStepGoal();
                    }
                    goalLeftStr = formatSteps(totalStepForThisWeek);
                    if (chartGroups.size() > 0) {
                        // Index 0 is the leading spacer bar. It carries the goal resolved for
                        // date.
                        chartGroups.get(0).setTotal(totalStepForThisWeek);
                    }

                    for (int i = 0; i < samples.size(); i++) {
                        List<SampleRaw> daySample = samples.get(i);
                        int light = 0;
                        int moderate = 0;
                        int intense = 0;
                        for (int j = 0; j < daySample.size(); j++) {
                            double step = daySample.get(j).getSteps();
                            int timeSpan = (int) (daySample.get(j).getDuration() / 1000 / 60);
                            // Each sample's steps per minute choose its bucket: 600 steps in 5
                            // minutes is 120 per minute, which counts as moderate. Under 70 is
                            // light, and 140 or more is intense.
                            if ((step / timeSpan) < 70) {
                                light += step;
                            } else if ((step / timeSpan) < 140) {
                                moderate += step;
                            } else {
                                intense += step;
                            }
                        }
                        Calendar dayLabel = Calendar.getInstance(Locale.US);
                        // Labels count from the current week's first day, so i = 0 gives Sunday.
                        dayLabel.set(Calendar.DAY_OF_WEEK, dayLabel.getFirstDayOfWeek() + i);
                        ChartGroup chartModelItem = createBarModel(getDayName(dayLabel), light, moderate, intense, goalSteps.get(i));
                        MFLogger.d(TAG, "Inside: " + TAG + ".updateWeeklyChart - doInBackground - model name: "
                                + chartModelItem.getLabel() + ", goal: " + chartModelItem.getTotal()
                                + ", maxGoal: " + maxGoal + ", maxStep: " + maxStep);
                        chartGroups.add(chartModelItem);
                    }

                    // The right label uses the last day's goal, which also becomes the trailing
                    // spacer's total.
                    totalTargetSteps = goalSteps.get(goalSteps.size() - 1);
                    goalRightStr = formatSteps(totalTargetSteps);
                    maxStepText = formatSteps(maxGoal);
                }
                addEmptyBar(chartGroups, totalTargetSteps);
                if (totalStepForThisWeek == totalTargetSteps) {
                    goalLeftStr = "";
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Runs on the main thread after doInBackground, so the chart is touched only here.
                applyResult(result);
            }

            protected void applyResult(Void result) {
                applyChartData(maxGoal, maxStep, maxStepText, animate, chartGroups);
                if (!noBroadcastOnDone)
                    broadcastChartMode(date, true, 0, true, clean, animate);
            }
        };
        chartTask.execute();
    }

    /**
     * Each segment is scaled by the larger of maxGoal and maxStep. For example, 3000 light steps
     * with a goal of 10000 and a best day of 8000 gives 2.4.
     */
    protected ChartGroup createBarModel(String label, int lightActivity, int mediumActivity, int highActivity, int goal) {
        ChartGroup chartModel = new ChartGroup(label);
        chartModel.addItem(new ChartValue(toChartValue(lightActivity, Math.max(maxGoal, maxStep)), lightColor));
        chartModel.addItem(new ChartValue(toChartValue(mediumActivity, Math.max(maxGoal, maxStep)), moderateColor));
        chartModel.addItem(new ChartValue(toChartValue(highActivity, Math.max(maxGoal, maxStep)), intenseColor));
        chartModel.setTotal(goal);
        return chartModel;
    }

    protected String formatSteps(int totalSteps) {
        // Shows whole thousands and then the hundreds digit, with no separator. 12345 becomes 12,
        // the localized thousand acronym, then 3; 12050 drops the hundreds digit because 50 is
        // below 100.
        String result = totalSteps / 1000 + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.thousand_acronym);
        if ((totalSteps % 1000) >= 100) {
            result = result + (totalSteps % 1000) / 100;
        }
        return result;
    }

    protected float toChartValue(int step, int totalSteps) {
        // Maps steps onto the 0 to 8 chart range, where totalSteps lands exactly at 8.
        return ((float) step / (float) totalSteps) * 8;
    }

    protected String getDayName(Calendar dayOfWeek) {
        int day = dayOfWeek.get(Calendar.DAY_OF_WEEK);
        PortfolioApp.getInstance().getResources();
        if (Calendar.MONDAY == day) {
            return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.monday);
        } else if (Calendar.TUESDAY == day) {
            return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.tuesday);
        } else if (Calendar.WEDNESDAY == day) {
            return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.wednesday);
        } else if (Calendar.THURSDAY == day) {
            return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.thursday);
        } else if (Calendar.FRIDAY == day) {
            return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.friday);
        } else if (Calendar.SATURDAY == day) {
            return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.saturday);
        } else if (Calendar.SUNDAY == day) {
            return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.sunday);
        } else {
            return "";
        }
    }

    /**
     * The week's samples, one list per day. Days after the current moment get empty lists.
     */
    protected List<List<SampleRaw>> getWeekSamples() {
        List<List<SampleRaw>> samples = new ArrayList<>();
        Calendar today = Calendar.getInstance(Locale.US);
        // Cloned before setTime, so this holds the current moment, not the week's first day.
        Calendar sunday = (Calendar) today.clone();
        today.setTime(date);
        for (int i = 0; i < 7; i++) {
            // Each pass goes back to the first day of the week before adding i, because the
            // previous pass moved the calendar forward.
            today.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());
            today.add(Calendar.DATE, i);
            List<SampleRaw> samplesOfDay = new ArrayList<>();
            if (!DateHelper.isAfterDay(today.getTime(), sunday.getTime())) {
                samplesOfDay = FitnessHelper.getInstance().getSampleRaws(today.getTime(), true);
            }
            samples.add(samplesOfDay);
        }
        return samples;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both receivers stay registered until onDetach.
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(dataDownloadedReceiver, new IntentFilter("action.download.sampleraw.success"));
        // A retained view whose chart was emptied is reloaded when the fragment attaches again.
        if (weeklyChart != null && weeklyChart.getData().size() == 0) {
            MFLogger.d(TAG, "Inside onAttach -> update week chart");
            refreshChart(false, false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here stops a pending load from calling back into a detached fragment.
        cancelUpdateTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(dataDownloadedReceiver);
    }

    protected void cancelUpdateTask() {
        if (chartTask != null && !chartTask.isCancelled()) {
            chartTask.cancel(true);
        }
    }

    public void onViewDisplayed(final boolean animate) {
        boolean hasNewData = FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK);
        if (hasNewData) {
            // The 100 ms delay matches the delay used before animated bars in applyChartData.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MFLogger.d(TAG, "Inside onViewDisplayedWithAnimation -> update week chart");
                    refreshChart(false, animate);
                }
            }, 100);
        }
    }

    protected void onSyncStarted() {
    }

    protected void onSyncFailed() {
    }

    protected void onSyncSuccess() {
        // reload bars if data is changed, otherwise do nothing
        boolean hasNewData = FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK);
        MFLogger.d(TAG, "Inside: " + TAG + ".onSyncSuccess - has new data: " + hasNewData);
        if (hasNewData) {
            int position = DashboardPreferences.getInstance().getInt("dashboardVerticalViewpagerIndex", 0);
            // Off page 2, listeners are told to clear and the bars reload without animation. On
            // page 2, the bars reload with an appear animation instead.
            if (position != 2) {
                broadcastChartMode(date, true, 0, true, true, false);
                MFLogger.d(TAG, "Inside: " + TAG + ".onSyncSuccess - clean chart");
                refreshChart(true, false);
            } else {
                MFLogger.d(TAG, "Inside: " + TAG + ".onSyncSuccess - animate chart");
                broadcastChartMode(date, true, 0, true, false, true);
                refreshChart(false, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh the chart when the user's step goal no longer matches the goal shown for today
        if (DateHelper.isCurrentWeek(date)) {
            MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
            // todaySteps above 0 means today's goal was found during the last load of this week.
            if (user != null && user.getCurrentStepGoal() != todaySteps && todaySteps > 0) {
                MFLogger.d(TAG, "Inside: " + TAG + ".onResume -> update chart because goal has changed");
                refreshChart(false, false);
            }
        }
    }
}
