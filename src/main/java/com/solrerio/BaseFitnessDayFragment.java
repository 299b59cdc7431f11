/*
 * Shows one day of step activity as a cubic line chart. A background ChartDataTask loads the day's
 * raw samples, sorts them into 49 half-hour points and hands them to the chart; computeTotals then
 * sums the day's totals and finds when the step goal was reached, so updateReachedGoalMarker can
 * place a marker. If the user holds the chart for 500 ms, a circle and a highlight line appear,
 * and dragging sends the running totals up to the touched time by local broadcast; on release the
 * day totals are sent again. Sync and sample-download broadcasts trigger reloads, and subclasses
 * can override the protected hooks.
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
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.evlaria.chart.lib.CubicChart;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;
import com.skagen.connected.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class BaseFitnessDayFragment extends Fragment {

    private final static String TAG = BaseFitnessDayFragment.class.getSimpleName();
    /**
     * Day this fragment plots, read from the "date" argument in onCreate; every chart time, slot
     * and label position is anchored to it.
     */
    protected Date date;
    /**
     * End time of the first sample at which the running step total reaches stepGoal; null means
     * not yet found, and onResume resets it so a changed goal is found again.
     */
    protected Date goalReachedTime = null;
    /**
     * steps, distance and calories hold either the whole-day totals (computeTotals) or the totals
     * up to the highlighted time (updateValuesAtX); the short sendChartModeBroadcast overloads
     * send whichever was written last.
     */
    protected float calories;
    protected float steps;
    protected float distance;
    /**
     * Loaded for the date in onCreateView; for today, onResume replaces it with the user's current
     * goal when that goal is non-zero.
     */
    protected float stepGoal;
    protected ProcessCircleView processCircleView;
    /**
     * True from the start of a press until the 500 ms hold timer finishes; onPressEnd uses it to
     * tell a press released before the hold (only the timer is cancelled) from a release after the
     * highlight was shown.
     */
    protected boolean isDragging = false;
    protected View rootView;
    protected FrameLayout processCircleContainer;
    protected TextView goalReachedTimeView;
    protected View goalReachedLayout;
    protected CubicChart chart;
    protected View divider;
    protected TextView endTimeLabel;
    protected TextView startTimeLabel;
    protected CountDownTimer countDownTimer;
    /**
     * Replaced as a whole by each ChartDataTask's background step and read on the UI thread by
     * computeTotals and updateValuesAtX; onDestroy clears it while holding its lock.
     */
    protected List<SampleRaw> samples = new ArrayList<>();
    /**
     * Only the most recently started task is kept here, so onDestroy cancels just that one.
     */
    protected ChartDataTask chartDataTask = null;
    /**
     * Dispatches on the SYNC_STATUS extra to the three sync hooks; any other SyncState value is
     * ignored.
     */
    protected BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SyncState status = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            switch (status) {
                case SYNCING:
                    onSyncing();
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
     * After new samples are downloaded, tells listeners to read the day from the database in
     * general mode, then reloads the chart without clearing it or animating.
     */
    private BroadcastReceiver sampleDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendChartModeBroadcast(date, true, 0, 0, 0, true, false, false);
            updateChartData(false, false);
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
        // The view is inflated and wired only once; setRetainInstance keeps this fragment
        // instance, so later onCreateView calls return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fitness_day_cubic_line, container, false);
            bindViews(rootView);
            setupChart();
            // The marker stays hidden until a goal time is known; the placeholder text gives the
            // label a real width when it is first laid out.
            goalReachedLayout.setVisibility(View.INVISIBLE);
            goalReachedTimeView.setText("00:00AM");
            goalReachedTimeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so the marker is placed exactly once after the
                    // first layout pass, when getWidth values used for positioning are no longer
                    // zero.
                    goalReachedTimeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateReachedGoalMarker();
                }
            });

            setRetainInstance(true);
        }
        // Read again on every view creation, so a goal change for this date is picked up even when
        // the view is reused.
        stepGoal = FitnessHelper.getInstance().getStepGoal(date);
        return rootView;
    }

    protected void bindViews(View rootView) {
        processCircleContainer = (FrameLayout) rootView.findViewById(R.id.fl_process_circle_container);
        processCircleView = new ProcessCircleView(getActivity(), processCircleContainer);
        goalReachedTimeView = (TextView) rootView.findViewById(R.id.tv_goal_reached_time);
        goalReachedLayout = rootView.findViewById(R.id.ll_reached_goal_time);
        divider = rootView.findViewById(R.id.div1);
        endTimeLabel = (TextView) rootView.findViewById(R.id.tv_12_am_end);
        startTimeLabel = (TextView) rootView.findViewById(R.id.tv_12_am_start);
    }

    protected void setupChart() {
        chart = (CubicChart) rootView.findViewById(R.id.cubicChart);
        chart.setIsToday(DateHelper.isToday(date));
        chart.setListener(new ChartTouchListener() {
            @Override
            public void onPressStart(final float x, final float y) {
                // Use delay 500ms for draw process circles
                countDownTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Empty
                    }

                    @Override
                    public void onFinish() {
                        // draw circle here
                        processCircleView.showAt(x - (ProcessCircleView.CIRCLE_SIZE / 2f), 10, chart.getHeight() - 45);
                        // The highlight x is relative to the chart's content area, hence the left
                        // padding is subtracted; paging is turned off so horizontal drags move the
                        // highlight instead of the pager, and isDragging is cleared so the next
                        // release takes the dismiss path.
                        chart.startHighlight();
                        chart.moveHighlight((int) x - chart.getPaddingLeft());
                        setViewPagerScrollEnabled(false);
                        updateValuesAtX(x);
                        isDragging = false;
                    }
                }.start();
                // Set after starting the timer; a release within 500 ms finds it still true and
                // only cancels the timer, so nothing is shown.
                isDragging = true;
            }

            @Override
            public void onDrag(float x, float y) {
                // Drags are ignored until the hold timer has shown the circle, and after it is
                // dismissed.
                if (processCircleView.getParent() == null) {
                    return;
                }
                // move inside padding chart
                if (x <= chart.getPaddingLeft() || x >= (chart.getWidth() - chart.getPaddingRight()))
                    return;
                processCircleView.showAt(x - (ProcessCircleView.CIRCLE_SIZE / 2f), 10, chart.getHeight() - 45);
                chart.moveHighlight((int) x - chart.getPaddingLeft());
                updateValuesAtX(x);
            }

            @Override
            public void onPressEnd(float x, float y) {
                // With the timer still pending only the timer is cancelled; otherwise paging is
                // restored, the circle and highlight are removed, the totals are recomputed for
                // the whole day and a general-mode broadcast replaces the partial values sent
                // while dragging.
                if (isDragging) {
                    countDownTimer.cancel();
                } else {
                    setViewPagerScrollEnabled(true);
                    processCircleView.dismiss();
                    chart.setHighlightLine(0, false);
                    chart.freeMemory();
                    computeTotals();
                    sendChartModeBroadcast(getDate(), true, 0, 0, 0);
                }
            }
        });
        // The x axis runs from local midnight of the date to the next midnight; adding one
        // calendar day rather than 24 hours keeps the end at midnight on daylight-saving days.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        Calendar todayEndDateCal = (Calendar) cal.clone();
        todayEndDateCal.add(Calendar.DAY_OF_YEAR, 1);
        chart.setStartCoordinateX(cal.getTimeInMillis());
        chart.setEndCoordinateX(todayEndDateCal.getTimeInMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so that computeTotals, run when the load below finishes, finds the goal time
        // again under the current stepGoal.
        goalReachedTime = null;

        if (DateHelper.isToday(date)) {
            MFUser currentUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
            if (currentUser != null) {
                int userGoal = currentUser.getCurrentStepGoal();
                if (userGoal != 0 && stepGoal != userGoal) {
                    stepGoal = userGoal;
                }
            }
        }

        // If the stored pager index is not 1 and the day's data changed, the clean pass empties
        // the chart (see ChartDataTask); in every other case the samples are reloaded and plotted.
        final int index = DashboardPreferences.getInstance().getInt("dashboardVerticalViewpagerIndex", 0);

        boolean hasNewData = FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS);
        if (index != 1 && hasNewData) {
            updateChartData(true, false);
        } else {
            updateChartData(false, false);
        }
    }

    /**
     * Turns x into a time rounded to five minutes and sums every sample whose end time is at or
     * before it, then sends a detail-mode broadcast for that time.
     */
    protected void updateValuesAtX(float x) {
        Date time = timeAtChartX(date, x,
                chart.getWidth() - chart.getPaddingLeft() - chart.getPaddingRight(),
                chart.getPaddingLeft());

        dataLoop:
        {
            long endTime = time.getTime();
            float steps = 0;
            float distance = 0;
            float calories = 0;
            for (SampleRaw sample : samples) {
                long startTime = sample.getEndTime().getTime();
                if (startTime <= endTime) {
                    steps += sample.getSteps();
                    distance += sample.getDistance();
                    calories += sample.getCalories();
                }
            }
            // not change realtime data
            if (time.getTime() >= System.currentTimeMillis()) {
                // When the highlighted time is now or later, the step total is raised to the live
                // count, e.g. 4200 summed and 4350 live gives 4350; distance and calories stay as
                // summed.
                steps = Math.max(steps, FitnessHelper.getInstance().getCurrentSteps(date));
            }
            this.steps = steps;
            this.distance = distance;
            this.calories = calories;
        }

        sendChartModeBroadcast(time, false, x,
                chart.getWidth() - chart.getPaddingLeft() - chart.getPaddingRight(),
                chart.getPaddingLeft());
    }

    @Override
    public void onDestroy() {
        // Totals are zeroed and samples emptied under the samples lock, then the pending load is
        // cancelled so its onDataLoaded skips the UI update.
        super.onDestroy();
        synchronized (samples) {
            steps = 0;
            calories = 0;
            distance = 0;
            samples.clear();
        }
        cancelChartDataTask();
    }


    private void cancelChartDataTask() {
        if (this.chartDataTask != null) {
            this.chartDataTask.cancelTask();
        }
    }

    /**
     * Maps x across the content width to minutes of the day, rounds to a five-minute step
     * (remainder 4 rounds up, 0 to 3 down), clamps to 0..1440 and sets that time on the date. With
     * a margin of 0, a padding of 0 and a width of 1440: x 123 gives 123 and then 120 (02:00), and
     * x 124 gives 125 (02:05). A negative result such as -7 has remainder -2 in Java, gives -5 and
     * is clamped to 0.
     */
    protected Date timeAtChartX(Date date, float x, float width, float paddingLeft) {
        int minutes = (int) ((x - paddingLeft - getChartHorizontalMargin()) * (60 * 24) / (width - getChartHorizontalMargin() * 2));

        int roundedMinute;
        if (minutes % 5 > 3) {
            roundedMinute = minutes + (5 - minutes % 5);
        } else {
            roundedMinute = minutes - minutes % 5;
        }

        roundedMinute = roundedMinute > 60 * 24 ? 60 * 24 : roundedMinute;
        roundedMinute = roundedMinute < 0 ? 0 : roundedMinute;

        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 1440 minutes sets hour 24, which a lenient Calendar rolls over to midnight of the next
        // day.
        cal.set(Calendar.HOUR_OF_DAY, roundedMinute / 60);
        cal.set(Calendar.MINUTE, roundedMinute % 60);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    protected void setViewPagerScrollEnabled(boolean enabled) {
        // Paging is switched by a local broadcast, so whichever component registered for this
        // action applies it.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("action.set.viewpager.scroll.enabled");
        broadcastIntent.putExtra("VIEWPAGER_SCROLL_ENABLED", enabled);
        broadcastIntent.putExtra("fragment_type", 196);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(broadcastIntent);
    }

    protected void sendChartModeBroadcast(Date time, boolean isGeneralMode, float x, float width, float paddingLeft, boolean forceGetFromDatabase, boolean isClean, boolean playTextViewAnimation) {
        // Fills in the goal and the totals from the current fields.
        sendChartModeBroadcast(time, isGeneralMode, x, width, paddingLeft, forceGetFromDatabase, isClean, playTextViewAnimation, stepGoal, steps, calories, distance);
    }

    protected void sendChartModeBroadcast(Date time, boolean isGeneralMode, float x, float width, float paddingLeft, boolean forceGetFromDatabase, boolean isClean, boolean playTextViewAnimation, float stepGoal, float steps, float calories, float distance) {
        // The time is sent as epoch milliseconds; x, width and paddingLeft are not put into the
        // intent.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("action.change.mode.graph.activity");
        broadcastIntent.putExtra("is_general_mode", isGeneralMode);
        broadcastIntent.putExtra("flag_view_type", 1998);
        broadcastIntent.putExtra("date", time.getTime());
        broadcastIntent.putExtra("flag_clean", isClean);
        broadcastIntent.putExtra("playTextViewAnimation", playTextViewAnimation);
        broadcastIntent.putExtra("forcegettingfromdatabase", forceGetFromDatabase);
        broadcastIntent.putExtra("steps", steps);
        broadcastIntent.putExtra("calories", calories);
        broadcastIntent.putExtra("distance", distance);
        broadcastIntent.putExtra("stepGoal", stepGoal);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(broadcastIntent);
    }

    protected void reloadIfDataUpdated(boolean playTextViewAnimation) {
        // Reloads without clearing only when the day-details last-updated marker has changed.
        if (FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS)) {
            updateChartData(false, playTextViewAnimation);
        }
    }

    protected void sendChartModeBroadcast(Date time, boolean isGeneralMode, float x, float width, float paddingLeft) {
        sendChartModeBroadcast(time, isGeneralMode, x, width, paddingLeft, false, false, false);
    }

    protected SimpleDateFormat createTimeFormat() {
        // Follows the device 12/24-hour setting, e.g. "7:05" or "7:05AM" (upper-cased by the
        // caller), in the default locale.
        if (android.text.format.DateFormat.is24HourFormat(PortfolioApp
                .getInstance().getApplicationContext())) {
            return new SimpleDateFormat("H:mm");
        } else {
            return new SimpleDateFormat("h:mmaa");
        }
    }

    protected void updateReachedGoalMarker() {
        int xPosGoalTime;
        if (goalReachedTime != null) {
            goalReachedLayout.setVisibility(View.VISIBLE);
            SimpleDateFormat timeFormat = createTimeFormat();
            Calendar startOfDayCal = Calendar.getInstance();
            startOfDayCal.setTime(goalReachedTime);
            startOfDayCal.set(Calendar.HOUR_OF_DAY, 0);
            startOfDayCal.set(Calendar.MINUTE, 0);

            // Both times are formatted without seconds, so a goal reached at the start of the day
            // formats equal to midnight and its text is hidden, since it would read like the start
            // label.
            String timeStartDay = timeFormat.format(startOfDayCal.getTime());
            String timeGoalReached = timeFormat.format(goalReachedTime);
            if (timeStartDay.equals(timeGoalReached)) {
                goalReachedTimeView.setVisibility(View.INVISIBLE);
            } else {
                goalReachedTimeView.setVisibility(View.VISIBLE);
                goalReachedTimeView.setText(timeGoalReached.toUpperCase());
            }
            // Minutes since midnight in the default time zone, e.g. 14:30 gives 870; a goal
            // reached on a later day is moved to 1440, the right edge.
            int goalTime = goalReachedTime.getHours() * 60 + goalReachedTime.getMinutes();
            if (DateHelper.isAfterDay(goalReachedTime, date)) {
                // reached after this day: place the marker at the end of the chart
                goalTime = 60 * 24;
            }
            xPosGoalTime = getXForMinute(goalTime);

            updateTimeLabelVisibility(xPosGoalTime);

            // Centres the marker on the goal's x.
            goalReachedLayout.setX(xPosGoalTime - goalReachedLayout.getWidth() / 2);
        } else {
            goalReachedLayout.setVisibility(View.INVISIBLE);
        }
    }

    protected void updateTimeLabelVisibility(int xPosGoalTime) {
        // getXForMinute(1440) is the right end of the content area; the start label hides when the
        // marker's left edge comes within the label's width plus the margin, and the end label
        // hides by the same rule on the right.
        int chartWidth = getXForMinute(60 * 24);
        int paddingLabelTime = getChartHorizontalMargin();
        if (startTimeLabel != null && (xPosGoalTime - goalReachedLayout.getWidth() / 2) <= startTimeLabel.getWidth() + paddingLabelTime) {
            startTimeLabel.setVisibility(View.INVISIBLE);
        } else {
            startTimeLabel.setVisibility(View.VISIBLE);
        }
        if (endTimeLabel != null && (xPosGoalTime + goalReachedLayout.getWidth() / 2) >= chartWidth - endTimeLabel.getWidth() - paddingLabelTime) {
            endTimeLabel.setVisibility(View.INVISIBLE);
        } else {
            endTimeLabel.setVisibility(View.VISIBLE);
        }
    }

    protected int getChartHorizontalMargin() {
        // Default margin of 0; both timeAtChartX and getXForMinute use it, so x-to-time and
        // time-to-x stay inverse for subclasses that override it.
        return 0;
    }

    protected int getXForMinute(int totalMinutes) {
        // Integer arithmetic that multiplies before dividing: a content width of 1000 and minute
        // 720 give 500; minute 1440 gives the full width plus the margin.
        return (chart.getWidth() - chart.getPaddingLeft() - chart.getPaddingRight() - getChartHorizontalMargin() * 2) * totalMinutes / (60 * 24) + getChartHorizontalMargin();
    }

    protected void updateChartData(boolean clean, boolean animate) {
        if (chart != null) {
            MFLogger.d(TAG, "Inside " + TAG + ".updateCubicChartData - date=" + date + ", clean=" + clean + ", animate=" + animate);
            // Each call starts a new task and keeps only the newest reference; earlier tasks are
            // not cancelled here and still replace samples when they run.
            chartDataTask = new ChartDataTask(clean, animate);
            chartDataTask.execute();
            // Both edge labels show midnight, using the 24-hour start and end strings or the same
            // 12 am string.
            if (android.text.format.DateFormat.is24HourFormat(PortfolioApp.getInstance()
                    .getApplicationContext())) {
                startTimeLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am_twenty_four_format_start));
                endTimeLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am_twenty_four_format_end));
            } else {
                startTimeLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am));
                endTimeLabel.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.twelve_am));
            }
        }
    }

    protected void refreshReachedGoalTime() {
        updateReachedGoalMarker();
    }

    protected int getHalfHourIndex(Date timeStamp) {
        // Maps the time to a slot from 0 to 47 by truncation: 09:45 is 585 minutes, 48 * 585 /
        // 1440 = 19.5, slot 19; 10:00 gives slot 20.
        int rawDataStepHour = timeStamp.getHours() * 60 + timeStamp.getMinutes();
        return (int) (48 * (rawDataStepHour / (60 * 24f)));
    }

    /**
     * Sums all loaded samples, including any whose end time falls on another day, then raises the
     * step total to the live count for the date.
     */
    protected synchronized void computeTotals() {
        float theSteps = 0.0f;
        float theCalories = 0.0f;
        float theDistances = 0.0f;
        for (SampleRaw sample : samples) {
            theDistances += sample.getDistance();
            theSteps += sample.getSteps();
            theCalories += sample.getCalories();
            // goalReachedTime becomes the end time of the first sample at which the running step
            // total reaches stepGoal; summing goes on to the day's end. onResume resets it to null
            // so it is found again. A stepGoal of 0 is reached by the first sample.
            if (goalReachedTime == null && theSteps >= stepGoal) {
                goalReachedTime = sample.getEndTime();
            }
        }
        theSteps = Math.max(theSteps, FitnessHelper.getInstance().getCurrentSteps(date));
        steps = theSteps;
        calories = theCalories;
        distance = theDistances;
    }

    protected void onSyncing() {

    }

    /**
     * onPreExecute builds the empty slots on the UI thread, doInBackground loads and fills them,
     * and onPostExecute applies the result only if the task has not been cancelled and the
     * fragment is not being removed.
     */
    public class ChartDataTask extends AsyncTask<Void, Void, Void> {
        protected List<TimeRangeItem> chartEntries = new ArrayList<>();
        /**
         * Stays true unless a sample ending on the chart's day is found; with noData and no clean,
         * showChartData leaves the chart's current data.
         */
        protected boolean noData = true;
        protected long maxY;
        /**
         * Set by cancelTask alongside the AsyncTask's own cancel flag; doInBackground checks it
         * before loading and onDataLoaded checks both.
         */
        protected boolean isCancelled = false;
        protected boolean clean = false;
        protected boolean animate = false;

        public ChartDataTask(boolean clean, boolean animate) {
            this.clean = clean;
            this.animate = animate;
        }

        public void cancelTask() {
            this.isCancelled = true;
            this.cancel(true);
        }

        @Override
        protected void onPreExecute() {
            if (!clean) {
                // Builds 49 zero points at each half hour minus one second, e.g. i = 3 gives
                // 01:29:59, and i = 48 sets hour 24, which rolls over to the next midnight and,
                // one second earlier, to 23:59:59 of the date. In a clean run nothing is built, so
                // an empty list is plotted.
                for (int i = 0; i < 49; i++) {
                    Date time = getDateAt(i / 2, (30 * i) % 60, 0);
                    Calendar c = Calendar.getInstance();
                    c.setTime(time);
                    // first value is begin of day, don't need modify
                    if (i > 0) {
                        c.add(Calendar.SECOND, -1);
                    }
                    chartEntries.add(new TimeRangeItem(c.getTimeInMillis(), 0));
                }
            }
        }

        @Override
        protected synchronized Void doInBackground(Void... params) {
            if (!clean && !isCancelled) {
                // Replaces the fragment's shared samples list with the merged result, which
                // computeTotals and updateValuesAtX read later.
                samples = FitnessHelper.getInstance().mergeSamples(FitnessHelper.getInstance().getSampleRaws(date, true));
                maxY = 63000000L;
                for (SampleRaw sample : samples) {
                    // Step counts are scaled by 10000 for the chart's y axis, e.g. 120 steps
                    // becomes 1200000, and capped at maxY.
                    long stepCount = (long) (sample.getSteps() * 10000.0);
                    if (stepCount > maxY)
                        stepCount = maxY;
                    if (DateHelper.isSameDay(date, sample.getEndTime())) {
                        int positionOfSample = getHalfHourIndex(sample.getEndTime());
                        TimeRangeItem item = new TimeRangeItem(sample.getEndTime().getTime(), stepCount);
                        // The entry goes into the slot of the sample's end time, so a later sample
                        // in the same half hour replaces the earlier entry instead of adding to
                        // it; samples from other days are not plotted.
                        chartEntries.set(positionOfSample, item);
                        noData = false;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onDataLoaded(aVoid);
        }

        protected void onDataLoaded(Void aVoid) {
            // Totals are computed before the marker is refreshed because refreshReachedGoalTime
            // reads the goalReachedTime that computeTotals sets.
            if (!isCancelled && !isRemoving() && !isCancelled()) {
                computeTotals();
                refreshReachedGoalTime();
                showChartData(noData, clean, maxY, animate, chartEntries);
            }
        }
    }

    protected Date getDateAt(int hour, int min, int sec) {
        // Calendar is lenient, so an hour of 24 rolls over to midnight of the following day.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // get chart data in 24h default
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, sec);
        return cal.getTime();
    }

    protected void onSyncFailed() {

    }

    protected void onSyncSuccess() {
        // On a successful sync with changed data and the stored pager index not 1, listeners get a
        // clean general-mode broadcast and the chart is emptied; at index 1 they are told to
        // animate their text and the chart reloads with the appear animation.
        boolean hasNewData = FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS);
        MFLogger.d(TAG, "Inside: " + TAG + ".onSyncSuccess - has new data: " + hasNewData);
        if (hasNewData) {
            final int index = DashboardPreferences.getInstance().getInt("dashboardVerticalViewpagerIndex", 0);
            if (index != 1) {
                sendChartModeBroadcast(date, true, 0, 0, 0, true, true, false);
                updateChartData(true, false);
            } else {
                sendChartModeBroadcast(date, true, 0, 0, 0, true, false, true);
                updateChartData(false, true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Receivers stay registered from attach to detach, not only while resumed, so syncs and
        // downloads that arrive while the fragment is stopped still reload it.
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver,
                new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(sampleDownloadReceiver,
                new IntentFilter("action.download.sampleraw.success"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // LocalBroadcastManager keeps one instance per application, so unregistering through the
        // application instance matches the registration made with the attach context.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(sampleDownloadReceiver);
    }

    protected Date getDate() {
        return date;
    }

    protected void showChartData(boolean noData, boolean clean, long maxY, boolean animate, List<TimeRangeItem> chartEntries ) {
        // The data is set when there is some, or on a clean pass, which sets an empty entry list
        // with maxY still 0; the second setData argument is true only when not animating.
        if (!noData || clean) {
            chart.setBaseMaxCoordinateY(maxY);
            chart.setData(chartEntries, !animate, true);
        }
        if (animate) {
            // The appear animation runs 100 ms later on a Handler bound to the calling thread, and
            // only this animated path calls loadLastUpdatedTime for the day details.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MFLogger.d(TAG, "Inside: " + TAG + ", runChartAppearAnimation, newData = " + FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS));
                    chart.playAppearAnimation(20);
                    FitnessHelper.getInstance().loadLastUpdatedTime(LastUpdatedType.ACTIVITY_DAY_DETAILS);
                }
            }, 100);
        }
        if (DateHelper.isToday(date)) {
            Date now = new Date();
            int minutes = now.getHours() * 60;
            minutes += now.getMinutes();
            // For today a now line is drawn at the current minute, e.g. 14:30 gives
            // getXForMinute(870).
            int x = getXForMinute(minutes);
            chart.setNowLine(x, true);
        }
    }

}
