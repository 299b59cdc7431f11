/*
 * Shows one day of sleep on a dashboard page. It loads the day's sleep record off the main thread,
 * splits it into awake, light and deep minutes, and draws the total against a goal in minutes as a
 * progress circle with text. Local broadcasts drive it: sync-state messages switch between a
 * syncing look (spinning icon, blinking dots or shimmering text) and the refreshed or failed look,
 * while page, tab and download messages trigger a resume or a reload. Current and previous minute
 * totals are kept in fields so a refresh can animate from the old value to the new one, and the
 * fragment broadcasts its daily split and goal-reached events. Receivers live from onAttach to
 * onDetach, and views are built once per view in onCreateView and dropped in onDestroyView.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.shared.shimmer.ShimmerTextView;
import com.portfolio.platform.view.CircleView;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Declared abstract, so a subclass is what gets instantiated; the protected methods such as
 * getProgressFactor and createProgressAnimation are the points it can override.
 */
public abstract class SleepDayFragment extends Fragment {
    protected static final String TAG = SleepDayFragment.class.getSimpleName();

    protected ProcessCircle progressCircle;
    protected Date date;
    protected int pageIndex;
    protected Handler handler;
    protected View rootView;
    protected ShimmerController shimmerController;
    protected TextView syncTimeText;
    protected ImageView syncSpinner;
    protected ShimmerTextView sleepCountText;
    protected TextView sleepDescriptionText;
    protected TextView noDataText;
    protected CircleView circleView1;
    protected CircleView circleView2;
    protected CircleView circleView3;
    protected LinearLayout circleViewLayout;
    /**
     * Capped at 1 by showSyncFailed, so it reads 0 until the first failure and 1 after any number
     * of failures.
     */
    protected int syncFailureCount = 0;
    /**
     * Replaced from preferences in onCreateView and refreshSleepData; -1 there means no successful
     * sync has been recorded.
     */
    protected long lastSyncTime = System.currentTimeMillis();
    /**
     * Sum of the three stage fields; 0 is treated as "no data" by the view and syncing logic.
     */
    protected int totalSleepMinutes = 0;

    protected int awakeMinutes = 0;
    protected int lightMinutes = 0;
    protected int deepMinutes = 0;

    /**
     * Snapshot taken at the start of showSleepDay, so the counter animation can run from the old
     * total to the new one.
     */
    protected int previousTotalMinutes = 0;
    protected int previousAwakeMinutes = 0;
    protected int previousLightMinutes = 0;
    protected int previousDeepMinutes = 0;
    protected String deviceSerial;
    /**
     * Default of 480 minutes is 8 hours; it is also restored when a loaded day has a goal of 0,
     * which keeps the divisor in animateProgress non-zero.
     */
    protected int goalMinutes = 480;
    protected AsyncTask<Void, Void, MFSleepDay> sleepDayTask;
    /**
     * False from the moment a load task starts until showSleepDay runs; onResume uses it to decide
     * between animating the existing data and reloading.
     */
    protected boolean sleepDayLoaded;
    /**
     * Filled by startCircleBlink, has its animations cleared when the syncing look ends, and is
     * emptied in onDestroyView.
     */
    protected ArrayList<CircleView> circleViews = new ArrayList<>();
    protected boolean isSyncing = false;
    /**
     * Refreshes the "last synced" label and reposts itself every 30 seconds, so once posted it
     * keeps running until removeCallbacks is called on a SYNCING broadcast or in onDestroyView.
     */
    protected Runnable syncTimeUpdater = new Runnable() {
        @Override
        public void run() {
            /*
              If no sync time, set to empty string
             */
            if (lastSyncTime == -1 && PortfolioApp.getInstance().isSyncing() == false) {
                // With no recorded sync and no sync in progress, the label is blanked and the
                // spinner hidden.
                syncTimeText.setText("");
                hideSyncSpinner();
            } else {
                /*
                  Calculate time span between current time and last sync
                 */
                long now = System.currentTimeMillis();
                /*
                  If it is less than 30 seconds ago, set it to "Just Now"
                 */
                if (now - lastSyncTime < 30 * 1000) {
                    // Example: a sync 20 seconds ago shows the "just now" string; one 45 seconds
                    // ago falls through to the relative time span.
                    syncTimeText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.sync_just_now));
                } else {
                    String syncTime = formatSyncTime(lastSyncTime, now);
                    syncTimeText.setText(syncTime);
                }
            }
            // Reposting here is what makes the label age over time.
            handler.postDelayed(syncTimeUpdater, 30 * 1000);
        }
    };
    protected BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra holds a serialized SyncState; states other than the three handled below
            // leave the view unchanged.
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            MFLogger.i(TAG, "Received syncState=" + syncState);

            switch (syncState) {
                case SYNCING:
                    // Stops the label timer so it cannot overwrite the "syncing" text while the
                    // sync runs.
                    handler.removeCallbacks(syncTimeUpdater);
                    isSyncing = true;
                    showSyncingState();
                    break;
                case SYNCING_SUCCESS:
                    isSyncing = false;
                    // Passing true means an animated reload happens only if the stored
                    // last-updated time changed; otherwise no reload is started.
                    refreshSleepData(true);
                    break;
                case SYNCING_FAILED:
                    isSyncing = false;
                    showSyncFailed();
                    break;
            }
        }
    };
    protected BroadcastReceiver pageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int updatedPageIndex = intent.getIntExtra("pageIndex", -1);
            // Only page 0 reruns onResume; any other index is just stored, which makes
            // isSleepTabVisible return false.
            pageIndex = updatedPageIndex;
            if (updatedPageIndex == 0) {
                onResume();
            }
        }
    };
    protected BroadcastReceiver tabChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int fragmentType = intent.getIntExtra("fragment_type", -1);
            switch (fragmentType) {
                // 191 is the same fragment-type value this class puts into its own goal-reached
                // broadcast and passes to the goal-reached check.
                case 191:
                    onResume();
                    break;
            }
        }
    };
    protected BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A finished download reloads the day from the database without animation.
            loadSleepDay(false);
        }
    };

    protected void hideSyncSpinner() {
        syncSpinner.setVisibility(View.INVISIBLE);
    }

    protected String formatSyncTime(long lastSync, long now) {
        // A minimum resolution of 0 lets the span go down to seconds, giving text such as "5
        // minutes ago".
        return DateUtils.getRelativeTimeSpanString(lastSync, now, 0).toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The date survives view recreation because the fragment is retained; on first creation it
        // comes from the saved "date" value, and a missing or non-positive value falls back to
        // now.
        if (date == null) {
            long epochTime = -1;
            if (savedInstanceState != null) {
                epochTime = savedInstanceState.getLong("date", -1);
            }
            if (epochTime > 0) {
                date = new Date(epochTime);
            } else {
                date = new Date();
            }
        }
        // The view is dropped in onDestroyView, so inflating, wiring views and the first load
        // happen once per view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sleep_day, container, false);

            handler = new Handler();
            // The label timer runs only on today's page; past days never show sync time.
            if (DateHelper.isToday(date)) {
                handler.postDelayed(syncTimeUpdater, 0);
            }
            shimmerController = new ShimmerController();
            initViews();
            // Read here because the field's construction-time value is not a sync time.
            lastSyncTime = DashboardPreferences.getInstance()
                    .getLong("lastSyncTimeSuccess", -1);
            // Keeps this instance, with its date and minute fields, across configuration changes;
            // only the view is rebuilt.
            setRetainInstance(true);
            // Starts in the "no data" look until the load below delivers a day.
            noDataText.setVisibility(View.VISIBLE);
            sleepCountText.setVisibility(View.GONE);
            sleepDescriptionText.setVisibility(View.GONE);
            loadSleepDay(false);
        }
        return rootView;
    }

    /**
     * Must run before any method that touches the view fields, since all of them are looked up
     * here once per inflated view.
     */
    protected void initViews() {
        sleepCountText = (ShimmerTextView) rootView.findViewById(R.id.tv_sleep_count);
        noDataText = (TextView) rootView.findViewById(R.id.tv_activity_no_data);
        progressCircle = (ProcessCircle) rootView.findViewById(R.id.progress);
        sleepDescriptionText = (TextView) rootView.findViewById(R.id.tv_sleep_description);
        syncSpinner = (ImageView) rootView.findViewById(R.id.iv_sync_spinner);
        syncTimeText = (TextView) rootView.findViewById(R.id.tv_sync_time);
        circleView1 = (CircleView) rootView.findViewById(R.id.circle_view_1);
        circleView2 = (CircleView) rootView.findViewById(R.id.circle_view_2);
        circleView3 = (CircleView) rootView.findViewById(R.id.circle_view_3);
        circleViewLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutCircleView);
        syncSpinner.setVisibility(View.VISIBLE);
        syncTimeText.setVisibility(View.VISIBLE);
    }

    private boolean isNoDeviceOrAccount() {
        // True when there is no active device serial or the device list is empty.
        return TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial())
                || DeviceHelper.getInstance().getDevices().size() == 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (date != null) {
            // Stored as epoch milliseconds and read back in onCreateView.
            outState.putLong("date", date.getTime());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isGoalChanged = false;
        /**
         * If the sleep goal is changed, translate progress to new goal
         */
        if (DateHelper.isToday(date) && totalSleepMinutes != 0) {
            // Only today's page with data rechecks the goal, and a user goal of 0 is ignored.
            // Example: goalMinutes 480 and user goal 420 sets goalMinutes to 420 and isGoalChanged
            // to true, which forces the reload below instead of a plain animation.
            MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
            if (user != null) {
                int sleepGoal = user.getCurrentSleepGoal();
                if (sleepGoal != 0 && goalMinutes != sleepGoal) {
                    goalMinutes = sleepGoal;
                    isGoalChanged = true;
                }
            }
        }
        // Without a device or account there is nothing to sync, so both sync indicators are
        // hidden.
        if (isNoDeviceOrAccount()) {
            syncSpinner.setVisibility(View.INVISIBLE);
            syncTimeText.setVisibility(View.INVISIBLE);
        } else {
            syncSpinner.setVisibility(View.VISIBLE);
            syncTimeText.setVisibility(View.VISIBLE);
        }
        if (PortfolioApp.getInstance().isSyncing()) {
            showSyncingState();
        } else {
            refreshSleepData(false);
        }
        // refreshSleepData may already have started a load; loadSleepDay cancels any running task
        // first, so only the newest load delivers its result.
        if (!isGoalChanged && (sleepDayLoaded
                || SleepDataManager.getInstance().hasLastUpdatedChanged(LastUpdatedType.SLEEP_DAY))) {
            animateProgress(false);
        } else {
            loadSleepDay(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer touches view fields, so it is stopped before the view goes; clearing rootView
        // makes the next onCreateView inflate and load again.
        handler.removeCallbacks(syncTimeUpdater);
        circleViews.clear();
        rootView = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with the attach context and unregistered in onDetach through the application
        // instance; LocalBroadcastManager hands back the same process-wide instance for both.
        LocalBroadcastManager.getInstance(context).registerReceiver(tabChangeReceiver,
                new IntentFilter("action.dashboard.change.tab"));
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver,
                new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(pageChangedReceiver,
                new IntentFilter("action.sleep.page.changed"));

        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver,
                new IntentFilter("action.download.sleepday.success"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling first keeps a late database result from reaching showSleepDay after the
        // fragment has left its activity.
        cancelSleepDayTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(tabChangeReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageChangedReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(downloadReceiver);
    }

    protected boolean isSleepTabVisible() {
        // All three must hold: the stored page index is 0, the fragment is visible and the app's
        // current tab is the sleep tab.
        return pageIndex == 0 && isVisible() && PortfolioApp.getInstance().getCurrentTab() == DashboardTab.TAB_SLEEP;
    }

    protected void cancelSleepDayTask() {
        if (sleepDayTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so the old result is dropped.
            sleepDayTask.cancel(true);
        }
    }

    protected void updateSleepViews() {
        if (isAdded() && getActivity() != null) {
            // Example: 480 minutes gives 8.0 hours and the plural string; 60 gives 1.0 and 30
            // gives 0.5, both singular.
            float sleepHour = (float) goalMinutes / 60;
            int resource = R.string.of_hour;
            if (sleepHour > 1)
                resource = R.string.of_hours;
            if (totalSleepMinutes == 0) {
                sleepCountText.setVisibility(View.GONE);
                // With no data, the "no data" text appears only when the blinking dots are hidden,
                // so the two never overlap.
                noDataText.setVisibility(circleViewLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                sleepDescriptionText.setVisibility(View.GONE);
            } else {
                sleepCountText.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                sleepCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.white));
                // Sets a unit accent color for two brand values only.
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN || PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                    SpanFormatter.setAccentColor(R.color.color_unit_sleep_fragment);
                }
                updateSleepCountText();
                // The goal is shown with one decimal, so 450 minutes reads as 7.5.
                sleepDescriptionText.setText(
                        String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), resource), NumberFormatUtils.formatDecimal(sleepHour, 1)));
                sleepDescriptionText.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void updateSleepCountText() {
        // The progress factor from getProgressFactor, 0.4 unless overridden, is passed through to
        // the minute formatter.
        sleepCountText.setText(DateHelper.formatMinutes(totalSleepMinutes, getProgressFactor(), true));
    }

    protected void setProgress(int percent) {
        // Skips the redraw when the circle already shows this percent.
        if (percent != progressCircle.getCurrentPercent()) {
            progressCircle.setPercent(percent);
            progressCircle.invalidate();
        }
    }

    protected ProgressAnimation createProgressAnimation(int percent) {
        return new ProgressAnimation(progressCircle, percent);
    }

    protected void animateProgress(boolean sleepDataRefresh) {
        // Integer division: 360 of 480 gives 75 and 600 of 480 gives 125, so values above 100
        // reach the goal check.
        int percent = (totalSleepMinutes * 100) / goalMinutes;
        ProgressAnimation updateProgress = createProgressAnimation(percent);
        updateProgress.setDuration(2000);
        updateSleepViews();
        // Goal reached on today's visible page jumps straight to the value and broadcasts; a
        // refresh while visible animates ring and counter; anything else sets the value without
        // animation.
        if (shouldShowGoalReached(percent, date) && isSleepTabVisible()) {
            setProgress(percent);
            // The 2000 ms duration is passed so the receiver can time its own display.
            broadcastGoalReached(totalSleepMinutes, updateProgress.getDuration()); // show goal reached
        } else if (sleepDataRefresh && isSleepTabVisible()) {
            broadcastDailyProgress(updateProgress.getDuration());
            updateProgress.startProgress();
            // The counter runs 1.5 × 2000 = 3000 ms, from the previous total to the new one.
            CounterAnimationUtils
                    .animateFormattedText(previousTotalMinutes, totalSleepMinutes, sleepCountText, Math.round(updateProgress.getDuration() * 1.5f),
                            0.4f, true);
            // Runs once the 2000 ms ring animation has ended.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SleepDataManager.getInstance().loadLastUpdatedTime(LastUpdatedType.SLEEP_DAY);
                }
            }, updateProgress.getDuration());
        } else {
            setProgress(percent);
        }
    }

    /**
     * The totalSteps parameter carries sleep minutes here; the extra keys are shared with other
     * receivers as they stand.
     */
    protected void broadcastGoalReached(int totalSteps, int duration) {
        Intent intent = new Intent();
        intent.setAction("action.goal.reached");
        intent.putExtra("date", DateHelper.toDayKey(date));
        intent.putExtra("VALUE", totalSteps);
        intent.putExtra("ACTIVITY_GOAL_POINTS", goalMinutes);
        intent.putExtra("UPDATE_DURATION", duration);
        intent.putExtra("fragment_type", 191);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    protected boolean shouldShowGoalReached(int percent, Date targetDate) {
        // True only when percent is at least 100, the date is today and the helper reports the
        // event not yet shown for that day key.
        final boolean isHappyUserShown = VersionComparator.isGoalReachedShown(191, DateHelper.toDayKey(targetDate), null);
        final boolean isToday = DateHelper.isToday(targetDate);
        return percent >= 100 && isToday && !isHappyUserShown;
    }

    protected void loadSleepDay(final boolean animate) {
        // The first serial is kept; a null or empty list leaves the previous value.
        List<String> listDeviceSerial = PortfolioApp.getInstance().getDeviceSerials();
        if (listDeviceSerial != null && listDeviceSerial.size() > 0) {
            deviceSerial = listDeviceSerial.get(0);
        }
        // Only one load runs at a time; starting a new one drops the old result.
        cancelSleepDayTask();
        sleepDayTask = new AsyncTask<Void, Void, MFSleepDay>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before the query, so onResume sees the day as not loaded
                // while the task is in flight.
                sleepDayLoaded = false;
            }

            @Override
            protected MFSleepDay doInBackground(Void... voids) {
                // The database read runs on a background thread.
                return SleepDataManager.getInstance().getSleepDayFromDB(date, true);
            }

            @Override
            protected void onPostExecute(MFSleepDay sleepDay) {
                // Back on the main thread, and only if the task was not cancelled.
                showDay(sleepDay);
            }

            protected void showDay(MFSleepDay sleepDay) {
                showSleepDay(sleepDay, animate);
            }
        };
        sleepDayTask.execute();
    }

    /**
     * A null day keeps the previous minutes and goal, but the view and animation still update.
     */
    public void showSleepDay(MFSleepDay day, boolean animated) {
        sleepDayLoaded = true;
        previousTotalMinutes = totalSleepMinutes;
        previousLightMinutes = lightMinutes;
        previousAwakeMinutes = awakeMinutes;
        previousDeepMinutes = deepMinutes;

        if (day != null) {
            // The day's stage distribution string is parsed into awake, light and deep minutes.
            SleepDistribution sleepDistribution =
                    SleepDistribution.getSleepDistributionByString(day.getSleepStateDistInMinute());

            awakeMinutes = sleepDistribution.getAwake();
            lightMinutes = sleepDistribution.getLight();
            deepMinutes = sleepDistribution.getDeep();
            // Example: 30 awake, 250 light and 100 deep give a total of 380 minutes.
            totalSleepMinutes = awakeMinutes + lightMinutes + deepMinutes;
            goalMinutes = day.getGoalMinutes();
        }

        // Guards the division in animateProgress against a day stored with a goal of 0.
        if (goalMinutes == 0) {
            goalMinutes = 480;
        }

        shimmerController.cancel();

        // Runs after the previous values were snapshotted, so an animated refresh counts up from
        // the old total.
        animateProgress(animated);
        // Leaving the syncing look: the blinking dots are hidden and stopped.
        circleViewLayout.setVisibility(View.GONE);
        for (View cv : circleViews) {
            cv.clearAnimation();
        }
        // A duration of 0 tells receivers to apply the new split without animation.
        broadcastDailyProgress(0);
        // If a sync is still running, the syncing look is reapplied over the fresh data.
        if (PortfolioApp.getInstance().isSyncing()) {
            showSyncingState();
        }
    }

    public Date getDate() {
        return date;
    }

    /**
     * The three dots are added to the list on each call; their blinking starts 0, 100 and 200 ms
     * apart, fading from full to clear over 600 ms and back, forever.
     */
    protected void startCircleBlink() {
        circleViews.add(circleView1);
        circleViews.add(circleView2);
        circleViews.add(circleView3);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index 0 to 2 refers to the three entries added above.
                    circleViews.get(index).setColor(Color.WHITE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(600);
                    alphaAnimation.setRepeatCount(Animation.INFINITE);
                    alphaAnimation.setRepeatMode(Animation.REVERSE);
                    circleViews.get(index).startAnimation(alphaAnimation);
                }
            }, 100 * i);
        }
    }

    protected void showSyncingState() {
        // Turns 0 to 350 degrees around the icon's center, linear, 700 ms per turn, repeating
        // until clearAnimation is called.
        RotateAnimation animation = new RotateAnimation(0F, +350F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(700);
        animation.setRepeatCount(Animation.INFINITE);
        syncSpinner.startAnimation(animation);
        syncTimeText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.syncing));
        syncSpinner.setVisibility(View.VISIBLE);
        syncTimeText.setVisibility(View.VISIBLE);
        // No data shows blinking dots in place of the numbers; with data, the count turns grey and
        // shimmers unless the brand is one of the four excluded values.
        if (totalSleepMinutes == 0) {
            sleepCountText.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            sleepDescriptionText.setVisibility(View.GONE);
            circleViewLayout.setVisibility(View.VISIBLE);
            startCircleBlink();
        } else {
            circleViewLayout.setVisibility(View.GONE);
            sleepCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.deactive_sleep));
            sleepCountText.setVisibility(View.VISIBLE);
            sleepDescriptionText.setVisibility(View.VISIBLE);
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.MJ && PortfolioApp.getInstance().getBrand() != FossilBrand.RELIC
                    && PortfolioApp.getInstance().getBrand() != FossilBrand.MI && PortfolioApp.getInstance().getBrand() != FossilBrand.DK) {
                shimmerController.startShimmer(sleepCountText);
            }
        }

        // A broadcast with no extras, sent each time the syncing look is shown.
        Intent intent = new Intent();
        intent.setAction("action.blur.textviews");
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    protected void showSyncFailed() {
        circleViewLayout.setVisibility(View.GONE);
        for (View cv : circleViews) {
            cv.clearAnimation();
        }
        // Example: 0 becomes 1 and 1 stays 1.
        syncFailureCount = Math.min(syncFailureCount + 1, 1);
        syncSpinner.clearAnimation();

        shimmerController.cancel();
        updateSleepViews();
        // Restarts the label timer that the SYNCING broadcast removed.
        handler.postDelayed(syncTimeUpdater, 0);
    }

    protected void refreshSleepData(boolean animate) {
        // Re-read so the label reflects the sync that just finished.
        lastSyncTime = DashboardPreferences.getInstance()
                .getLong("lastSyncTimeSuccess", -1);
        // A changed last-updated time gives an animated reload. Unchanged: with animate false the
        // day reloads plainly, with animate true it does not reload, and only the syncing look is
        // cleared.
        if (SleepDataManager.getInstance().hasLastUpdatedChanged(LastUpdatedType.SLEEP_DAY)) {
            loadSleepDay(true);
        } else {
            if (!animate) {
                loadSleepDay(false);
            }
            shimmerController.cancel();
            circleViewLayout.setVisibility(View.GONE);
            for (View cv : circleViews) {
                cv.clearAnimation();
            }
            broadcastDailyProgress(0);
            updateSleepViews();
        }
        syncSpinner.clearAnimation();
        syncSpinner.setVisibility(View.VISIBLE);
        // Restarts the sync label timer after syncing.
        handler.postDelayed(syncTimeUpdater, 0);
    }

    protected void broadcastDailyProgress(int duration) {
        // Sends the current stage minutes and the animation length for other views to display.
        Intent intent = new Intent("action.sleep.daily.progress");
        intent.putExtra("awake_time", awakeMinutes);
        intent.putExtra("sleep_light_time", lightMinutes);
        intent.putExtra("sleep_deep_time", deepMinutes);
        intent.putExtra("duration", duration);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }
    /**
     * Passed to the minute formatter for the count text; subclasses may return a different factor.
     */
    protected float getProgressFactor() {
        return 0.4f;
    }
}
