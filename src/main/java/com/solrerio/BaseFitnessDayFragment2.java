/*
 * Loads one day's step goal and step total on a background task, then draws them as a percentage
 * ring and count text, and shows the device sync state around them. loadData writes stepGoal and
 * totalSteps, and onDataLoaded hands them to refreshProgress, which drives the ring, the text and
 * the outgoing progress broadcasts. Sync-state broadcasts route to showSyncing, refreshAfterSync
 * or showSyncFailed, and these swap between a spinning icon, three blinking dots and a blurred
 * count. syncTimeUpdater re-posts itself on the shared handler to keep the last-sync label
 * current. The four receivers registered in onAttach are unregistered in onDetach, and any running
 * load is cancelled there too.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.shared.shimmer.ShimmerTextView;
import com.portfolio.platform.view.CircleView;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base fragment for one day's step count shown against the step goal, with a progress ring and
 * sync status. setRetainInstance keeps the date across recreation; the views are dropped in
 * onDestroyView.
 */
public abstract class BaseFitnessDayFragment2 extends Fragment
{

    protected static final String TAG = BaseFitnessDayFragment2.class.getSimpleName();

    /**
     * Set in loadData to the first serial from PortfolioApp's device list, when that list is
     * non-empty. If it is still empty, showSyncFailed reveals the description text.
     */
    protected String activeDeviceSerial;
    protected View rootView;

    protected ImageView syncSpinner;
    protected TextView descriptionText;

    protected Handler handler;
    protected BlurAnimator blurAnimator;
    protected ShimmerTextView activityCountText;
    protected TextView noDataText;
    protected TextView syncTimeText;
    protected int syncFailCount = 0;
    /**
     * Replaced in onCreateView and in refreshAfterSync by the stored "lastSyncTimeSuccess" value,
     * and -1 there means no stored success. syncTimeUpdater treats -1 as "never synced".
     */
    protected long lastSyncTime = System.currentTimeMillis();

    /**
     * Starts at 10000 and is overwritten by each load. A loaded goal of 0 falls back to 10000, and
     * onResume adopts the user's current goal only on today's page.
     */
    protected int stepGoal;
    /**
     * Written on the background thread in doInBackground and read on the UI thread. 0 is the
     * no-data case that updateStepsText and showSyncing branch on.
     */
    protected float totalSteps;
    protected ProcessCircle progressCircle;
    protected CircleView circleView1, circleView2, circleView3;
    /**
     * Holds the three dot views only after startCircleAnimations has run. Until then the
     * clearAnimation loops elsewhere iterate over an empty list.
     */
    protected ArrayList<CircleView> circleViews;
    protected LinearLayout circleViewContainer;
    /**
     * The most recent load. stopLoadDataTask cancels it before a new one starts, so only the
     * latest load normally reaches onDataLoaded, because a cancelled AsyncTask skips
     * onPostExecute.
     */
    protected AsyncTask<Void, Void, Void> loadDataTask;

    protected boolean syncing;
    protected Date date;
    /**
     * False from a load's onPreExecute until onDataLoaded runs. onResume reads it to decide
     * whether to load again.
     */
    protected boolean dataLoaded;
    /**
     * Updated by pageChangedReceiver. It stays 0 until a page broadcast arrives, so the fragment
     * counts as the first page by default.
     */
    protected int pageIndex;

    public BaseFitnessDayFragment2()
    {
        totalSteps = 0;
        stepGoal = 10000;
        circleViews = new ArrayList<>();
    }

    protected void hideSyncSpinner()
    {
        syncSpinner.setVisibility(View.INVISIBLE);
    }

    protected String getRelativeTime(long time, long now)
    {
        return DateUtils.getRelativeTimeSpanString(time, now, 0L).toString();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // date survives recreation through setRetainInstance, so the Bundle is read only when no
        // date is held yet. A stored value that is missing or not positive falls back to the
        // current time.
        if (date == null)
        {
            long savedDateMillis;
            if (savedInstanceState != null)
            {
                savedDateMillis = savedInstanceState.getLong("date", -1L);
            } else
            {
                savedDateMillis = -1L;
            }
            if (savedDateMillis > 0L)
            {
                date = new Date(savedDateMillis);
            } else
            {
                date = new Date();
            }
        }
        // The view is dropped in onDestroyView, so views are inflated once per view.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_fitness_day, container, false);
            handler = new Handler();
            // The last-sync label ticks only on today's page. The zero delay runs the first update
            // on the next pass of the main loop, after the views below exist.
            if (DateHelper.isToday(date))
            {
                handler.postDelayed(syncTimeUpdater, 0L);
            }
            blurAnimator = new BlurAnimator();
            initViews();
            // This is read after initViews, so the updater posted above, which runs later on the
            // same loop, already sees the stored value.
            lastSyncTime = DashboardPreferences.getInstance().getLong("lastSyncTimeSuccess", -1L);
            setRetainInstance(true);
            // Starts in the no-data state, and onDataLoaded replaces it once the load finishes.
            descriptionText.setVisibility(View.GONE);
            activityCountText.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            loadData(false);
        }
        return rootView;
    }

    /**
     * Must run after rootView is inflated. It binds every view that the later methods use without
     * null checks.
     */
    protected void initViews()
    {
        activityCountText = (ShimmerTextView)rootView.findViewById(R.id.tv_activity_count);
        noDataText = (TextView)rootView.findViewById(R.id.tv_activity_no_data);
        progressCircle = (ProcessCircle)rootView.findViewById(R.id.progress);
        descriptionText = (TextView)rootView.findViewById(R.id.tv_activity_description);
        syncSpinner = (ImageView)rootView.findViewById(R.id.iv_sync_spinner);
        syncTimeText = (TextView)rootView.findViewById(R.id.tv_sync_time);
        circleView1 = (CircleView)rootView.findViewById(R.id.circle_view_1);
        circleView2 = (CircleView)rootView.findViewById(R.id.circle_view_2);
        circleView3 = (CircleView)rootView.findViewById(R.id.circle_view_3);
        circleViewContainer = (LinearLayout)rootView.findViewById(R.id.linearLayoutCircleView);
        syncSpinner.setVisibility(View.GONE);
    }

    /**
     * True when there is no active device serial or no known devices. onResume then hides the
     * spinner and the sync-time label.
     */
    private boolean isUserOrDeviceMissing()
    {
        return TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial()) || DeviceHelper.getInstance().getDevices().size() == 0;
    }

    /**
     * Stores the date as epoch milliseconds under "date", which is the key onCreateView reads
     * back.
     */
    public void onSaveInstanceState(Bundle outState)
    {
        if (date != null)
        {
            outState.putLong("date", date.getTime());
        }
        super.onSaveInstanceState(outState);
    }

    public void onResume()
    {
        super.onResume();
        boolean goalChanged = false;
        // Only today's page adopts the user's current goal. A goal of 0 is ignored, so the loaded
        // or default goal stays.
        if (DateHelper.isToday(date))
        {
            MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
            if (user != null)
            {
                int currentStepGoal = user.getCurrentStepGoal();
                if (currentStepGoal != 0 && stepGoal != currentStepGoal)
                {
                    stepGoal = currentStepGoal;
                    goalChanged = true;
                }
            }
        }
        if (isUserOrDeviceMissing())
        {
            syncSpinner.setVisibility(View.INVISIBLE);
            syncTimeText.setVisibility(View.INVISIBLE);
        } else
        {
            syncSpinner.setVisibility(View.VISIBLE);
            syncTimeText.setVisibility(View.VISIBLE);
        }
        // refreshAfterSync(false) may itself start a load. A loadData call below then cancels that
        // task through stopLoadDataTask and replaces it.
        if (PortfolioApp.getInstance().isSyncing())
        {
            showSyncing();
        } else
        {
            refreshAfterSync(false);
        }
        // This reloads when the goal changed, or when nothing has loaded yet and no update is
        // pending. Otherwise it redraws from the current totals, passing the same value as start
        // and end with animate false, so no count animation plays.
        if (goalChanged || !dataLoaded && !FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY))
        {
            loadData(false);
            return;
        } else
        {
            refreshProgress(false, (int)totalSteps, (int)totalSteps);
            return;
        }
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // handler is created together with rootView, so this stops the label updater for the view
        // being dropped.
        handler.removeCallbacks(syncTimeUpdater);
        rootView = null;
    }

    public void onAttach(Context context)
    {
        super.onAttach(context);
        MFLogger.d(TAG, " --- INSIDE " + TAG + ", x do attach, date " + date);
        // The receivers live from attach to detach, not from view creation to view destruction.
        // They can therefore fire while rootView is null.
        LocalBroadcastManager.getInstance(context).registerReceiver(tabChangeReceiver, new IntentFilter("action.dashboard.change.tab"));
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(sampleDataReceiver, new IntentFilter("action.download.sampleraw.success"));
        LocalBroadcastManager.getInstance(context).registerReceiver(pageChangedReceiver, new IntentFilter("action.activity.page.changed"));
    }

    public void onDetach()
    {
        super.onDetach();
        MFLogger.d(TAG, " --- INSIDE " + TAG + ", x do detach, date " + date);
        stopLoadDataTask();
        // handler is null if no view was ever created.
        if (handler != null)
        {
            handler.removeCallbacks(syncTimeUpdater);
        }
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(tabChangeReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(sampleDataReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageChangedReceiver);
    }

    /**
     * True only when this is page 0, the fragment is visible, and the dashboard's current tab is
     * TAB_ACTIVITY. Both the goal-reached broadcast and the animated count require it.
     */
    protected boolean isActivityTabVisible()
    {
        boolean result = true;
        boolean tabVisible;
        if (pageIndex == 0 && isVisible() && PortfolioApp.getInstance().getCurrentTab() == DashboardTab.TAB_ACTIVITY)
        {
            tabVisible = result;
        } else
        {
            tabVisible = false;
        }
        if (!tabVisible)
        {
            result = false;
        }
        return result;
    }

    /**
     * cancel(true) may interrupt doInBackground. The fields it already wrote keep their new
     * values.
     */
    protected void stopLoadDataTask()
    {
        if (loadDataTask != null)
        {
            MFLogger.d(TAG, " --- INSIDE " + TAG + ", do stopLoadDataTask, date " + date);
            loadDataTask.cancel(true);
        }
    }

    protected void updateStepsText()
    {
        // The text resource is chosen by the goal, not the step count: a goal of 1 or less picks
        // R.string.of_step.
        int descriptionRes;
        if (stepGoal > 1)
        {
            descriptionRes = R.string.of_steps;
        } else
        {
            descriptionRes = R.string.of_step;
        }
        if (totalSteps == 0.0F)
        {
            activityCountText.setVisibility(View.GONE);
            byte noDataVisibility;
            // View.GONE is 8 and View.VISIBLE is 0. The no-data text is hidden while the sync dots
            // occupy the space and shown otherwise.
            if (circleViewContainer.getVisibility() == View.VISIBLE)
            {
                noDataVisibility = 8;
            } else
            {
                noDataVisibility = 0;
            }
            noDataText.setVisibility(noDataVisibility);
            descriptionText.setVisibility(View.GONE);
            return;
        } else
        {
            activityCountText.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            // %,d groups digits using the default locale, so 12345 becomes "12,345" under English
            // formatting.
            activityCountText.setText(String.format(String.format("%,d", new Object[] {
                Integer.valueOf((int)totalSteps)
            })));
            // The localized pattern receives the goal formatted by NumberFormatUtils.formatNumber.
            descriptionText.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), descriptionRes), new Object[] {
                NumberFormatUtils.formatNumber(stepGoal)
            }));
            descriptionText.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Skips setPercent and the redraw when the ring already shows this percent.
     */
    protected void setProgressPercent(int percent)
    {
        if (progressCircle.getCurrentPercent() != percent)
        {
            progressCircle.setPercent(percent);
            progressCircle.invalidate();
        }
    }

    /**
     * Sends the date string, the steps, the goal, the animation duration and fragment_type 192.
     * 192 is the same value that tabChangeReceiver and shouldNotifyGoalReached use.
     */
    protected void broadcastGoalReached(int steps, int duration)
    {
        Intent intent = new Intent();
        intent.setAction("action.goal.reached");
        intent.putExtra("date", DateHelper.formatDate(date));
        intent.putExtra("VALUE", steps);
        intent.putExtra("ACTIVITY_GOAL_POINTS", stepGoal);
        intent.putExtra("UPDATE_DURATION", duration);
        intent.putExtra("fragment_type", 192);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * Builds the ring animation for a target percent. Because the method is protected, subclasses
     * can supply their own animation.
     */
    protected ProgressAnimation createCountAnimator(int percent)
    {
        return new ProgressAnimation(progressCircle, percent);
    }

    /**
     * animate requests an animated count from fromSteps to toSteps steps. The percent is integer division: 7500 of
     * 10000 -> 75, and 12000 -> 120, so it can exceed 100. A goal of 0 or less leaves it at 0.
     */
    protected void refreshProgress(boolean animate, int fromSteps, int toSteps)
    {
        // Any blur left by showSyncing is cancelled and the normal count colour restored before
        // drawing results.
        blurAnimator.cancel();
        activityCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.heroNumber));
        int percent = 0;
        if (stepGoal > 0)
        {
            percent = (toSteps * 100) / stepGoal;
        }
        final ProgressAnimation animator = createCountAnimator(percent);
        animator.setDuration(2000);
        updateStepsText();
        // The goal-reached path wins over animation. The ring jumps straight to its percent and
        // the duration goes out in the broadcast. With a goal of 10000 and toSteps of 10500 on
        // today's page, percent is 105, so this path runs if the goal has not yet been marked as
        // shown.
        if (shouldNotifyGoalReached(percent, date) && isActivityTabVisible())
        {
            setProgressPercent(percent);
            broadcastGoalReached(toSteps, animator.getDuration());
            return;
        }
        // ACTIVITY_DAY is marked updated only after the animation duration, so
        // hasLastUpdatedChanged stays true while the count plays.
        if (animate && isActivityTabVisible())
        {
            // The daily-progress broadcast carries the animation duration, while onDataLoaded
            // later sends it again with 0.
            broadcastDailyProgress(animator.getDuration());
            animator.start();
            // The counter ends at totalSteps rather than toSteps. Every caller shown passes the
            // same value for both.
            CounterAnimationUtils.animateCounter(fromSteps, (int)totalSteps, activityCountText, animator.getDuration());
            (new Handler()).postDelayed(new Runnable() {

                public void run()
                {
                    FitnessHelper.getInstance().loadLastUpdatedTime(LastUpdatedType.ACTIVITY_DAY);
                }

            }, animator.getDuration());
            return;
        } else
        {
            setProgressPercent(percent);
            return;
        }
    }

    protected boolean shouldNotifyGoalReached(int percent, Date pageDate)
    {
        // An empty formatted date returns false before isGoalReachedShown is queried.
        String formattedDate = DateHelper.formatDate(pageDate);
        if (!TextUtils.isEmpty(formattedDate))
        {
            boolean alreadyNotified = VersionComparator.isGoalReachedShown(192, formattedDate, null);
            boolean today = DateHelper.isToday(pageDate);
            // All three conditions must hold: at least 100 percent, the page is today, and the
            // goal for type 192 and this date has not yet been marked as shown.
            if (percent >= 100 && today && !alreadyNotified)
            {
                return true;
            }
        }
        return false;
    }

    protected void loadData(final boolean refresh)
    {
        MFLogger.i(TAG, "Inside " + TAG + ".updateProgress - date=" + date);
        List<String> serials = PortfolioApp.getInstance().getDeviceSerials();
        // A null or empty serial list leaves activeDeviceSerial unchanged.
        if (serials != null && serials.size() > 0)
        {
            activeDeviceSerial = serials.get(0);
        }
        stopLoadDataTask();
        loadDataTask = new AsyncTask<Void, Void, Void>() {

            // The step total captured on the UI thread before the load overwrites totalSteps. It
            // becomes the counter's starting value.
            protected float lastSteps;

            protected Void doInBackground(Void... params)
            {
                MFLogger.d(TAG, " --- INSIDE " + TAG + ", do doInBackground loadData, date " + date);
                // Both fields are written from the background thread, so the UI may briefly draw
                // the new goal with the old total.
                stepGoal = (int)FitnessHelper.getInstance().getStepGoal(date);
                if (stepGoal == 0)
                {
                    stepGoal = 10000;
                }
                totalSteps = FitnessHelper.getInstance().getSteps(date, true);
                return null;
            }

            protected void onComplete(Void result)
            {
                // refresh becomes the animate flag. Only loads started with true, which come from
                // refreshAfterSync after a pending update, animate.
                onDataLoaded(refresh, lastSteps);
            }

            protected void onPostExecute(Void result)
            {
                onComplete(result);
            }

            protected void onPreExecute()
            {
                super.onPreExecute();
                MFLogger.d(TAG, " --- INSIDE " + TAG + ", do onPreExecute loadData, date " + date);
                lastSteps = totalSteps;
                // Marks the load as in flight, so onResume reloads if it runs before this load
                // completes.
                dataLoaded = false;
            }

        };
        loadDataTask.execute(new Void[0]);
    }

    /**
     * previousSteps is the step count from before the load and is the counter animation's start value.
     */
    protected void onDataLoaded(boolean animate, float previousSteps)
    {
        MFLogger.d(TAG, " --- INSIDE " + TAG + ", do onPostExecute loadData, date " + date);
        dataLoaded = true;
        blurAnimator.cancel();
        refreshProgress(animate, (int)previousSteps, (int)totalSteps);
        // A completed load ends the syncing visuals: the dots are hidden and stopped. The spinner
        // is restarted below if a sync is still running.
        circleViewContainer.setVisibility(View.GONE);
        for (View view : circleViews)
        {
            view.clearAnimation();
        }
        broadcastDailyProgress(0);
        MFLogger.i(TAG, "Inside " + TAG + ".updateProgress -DONE- steps=" + totalSteps + ", stepGoal=" + stepGoal);
        if (PortfolioApp.getInstance().isSyncing())
        {
            showSyncing();
        }
    }

    public Date getDate()
    {
        return date;
    }

    protected void showSyncing()
    {
        // Type 1 is Animation.RELATIVE_TO_SELF, so the icon spins about its own centre. It turns 0
        // to 350 degrees every 700 ms, and repeat count -1 repeats it without end.
        RotateAnimation rotateanimation = new RotateAnimation(0.0F, 350F, 1, 0.5F, 1, 0.5F);
        rotateanimation.setInterpolator(new LinearInterpolator());
        rotateanimation.setDuration(700L);
        rotateanimation.setRepeatCount(-1);
        syncSpinner.startAnimation(rotateanimation);
        Localization.setLocalizedText(syncTimeText, R.string.syncing);
        // On other days the visibility set in onResume stands. With no steps, though, the branch
        // below shows the spinner and label anyway.
        if (DateHelper.isToday(date))
        {
            syncSpinner.setVisibility(View.VISIBLE);
            syncTimeText.setVisibility(View.VISIBLE);
        }
        // With no steps there is no number to blur, so the three dots animate instead. Otherwise
        // the existing count stays visible, dimmed and blurred.
        if (totalSteps == 0.0F)
        {
            activityCountText.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            circleViewContainer.setVisibility(View.VISIBLE);
            syncSpinner.setVisibility(View.VISIBLE);
            syncTimeText.setVisibility(View.VISIBLE);
            startCircleAnimations();
        } else
        {
            activityCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.deactive));
            circleViewContainer.setVisibility(View.GONE);
            activityCountText.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.VISIBLE);
            blurAnimator.blur(activityCountText);
        }
        // Other screens listening for "action.blur.textviews" are told to blur as well.
        Intent intent = new Intent();
        intent.setAction("action.blur.textviews");
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    protected void startCircleAnimations()
    {
        // The list is rebuilt on every call, so repeated syncs never add duplicates.
        circleViews.clear();
        circleViews.add(circleView1);
        circleViews.add(circleView2);
        circleViews.add(circleView3);
        int i = 0;
        while (i < 3) 
        {
            final int index = i;
            // Start each dot's blinking 100 ms after the previous one
            (new Handler()).postDelayed(new Runnable() {

                public void run()
                {
                    circleViews.get(index).setColor(-1);
                    // Fades from opaque to transparent in 600 ms. Repeat count -1 repeats without
                    // end, and repeat mode 2 (REVERSE) makes each dot fade out and back in.
                    AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
                    alphaanimation.setDuration(600L);
                    alphaanimation.setRepeatCount(-1);
                    alphaanimation.setRepeatMode(2);
                    circleViews.get(index).startAnimation(alphaanimation);
                }

            }, i * 100);
            i++;
        }
    }

    protected void showSyncFailed()
    {
        // The description is forced visible only when no device serial was found. Otherwise
        // updateStepsText below decides.
        if (TextUtils.isEmpty(activeDeviceSerial))
        {
            descriptionText.setVisibility(View.VISIBLE);
        }
        circleViewContainer.setVisibility(View.GONE);
        for (View view : circleViews)
        {
            view.clearAnimation();
        }
        // Math.min holds the count at 0 or 1 however many failures arrive.
        syncFailCount = Math.min(syncFailCount + 1, 1);
        syncSpinner.clearAnimation();
        blurAnimator.cancel();
        activityCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.heroNumber));
        updateStepsText();
        // The SYNCING case removed pending updater runs, so this restarts the label cycle with an
        // immediate update.
        handler.postDelayed(syncTimeUpdater, 0L);
    }

    /**
     * afterSuccessfulSync is true after a successful sync broadcast and false from onResume. Without a pending
     * update, only the onResume path reloads.
     */
    protected void refreshAfterSync(boolean afterSuccessfulSync)
    {
        lastSyncTime = DashboardPreferences.getInstance().getLong("lastSyncTimeSuccess", -1L);
        // A pending ACTIVITY_DAY update triggers an animated reload, which ends in onDataLoaded.
        // It is marked updated only after the animation, as refreshProgress notes.
        if (FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY))
        {
            loadData(true);
        } else
        {
            if (!afterSuccessfulSync)
            {
                loadData(false);
            }
            // With no reload to end the syncing visuals, blur and dots are cleared here directly
            // and the daily progress is sent with duration 0.
            blurAnimator.cancel();
            circleViewContainer.setVisibility(View.GONE);
            for (View view : circleViews)
            {
                view.clearAnimation();
            }
            broadcastDailyProgress(0);
        }
        activityCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.heroNumber));
        syncSpinner.clearAnimation();
        syncSpinner.setVisibility(View.VISIBLE);
        updateStepsText();
        // Restarts the label cycle. onResume reaches here as well as the sync-success broadcast.
        handler.postDelayed(syncTimeUpdater, 0L);
    }

    protected void broadcastDailyProgress(int duration)
    {
        Intent intent = new Intent("action.daily.progress");
        intent.putExtra("duration", duration);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    // Refreshes the last-sync label and reschedules itself every 30 seconds
    protected Runnable syncTimeUpdater = new Runnable() {

        public void run()
        {
            // With no stored success and no sync running, both label and spinner are cleared. They
            // still reschedule, so a later success shows up on the next tick.
            if (lastSyncTime == -1L && !PortfolioApp.getInstance().isSyncing())
            {
                syncTimeText.setText("");
                hideSyncSpinner();
            } else
            {
                long now = System.currentTimeMillis();
                // Anything under 30 seconds reads "just now". Otherwise DateUtils gives a relative
                // span such as a number of minutes ago, measured from now.
                if (now - lastSyncTime < 30000L)
                {
                    Localization.setLocalizedText(syncTimeText, R.string.sync_just_now);
                } else
                {
                    String relativeTime = getRelativeTime(lastSyncTime, now);
                    syncTimeText.setText(relativeTime);
                }
                syncTimeText.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(syncTimeUpdater, 30000L);
        }

    };
    protected BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent)
        {
            // SyncState is read as a serializable extra under "SYNC_STATUS". States other than the
            // three handled are ignored.
            SyncState syncstate = (SyncState)intent.getSerializableExtra("SYNC_STATUS");
            MFLogger.i(TAG, "Received syncState=" + syncstate);
            switch (syncstate)
            {
                case SYNCING:
                    // While syncing, the label shows the syncing text, so the relative-time
                    // updater is stopped until success or failure restarts it.
                    handler.removeCallbacks(syncTimeUpdater);
                    syncing = true;
                    showSyncing();
                    break;
                case SYNCING_SUCCESS:
                    syncing = false;
                    refreshAfterSync(true);
                    break;
                case SYNCING_FAILED:
                    syncing = false;
                    showSyncFailed();
                    break;
                default:
                    break;
            }
        }

    };
    protected BroadcastReceiver tabChangeReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent)
        {
            int fragmentType = intent.getIntExtra("fragment_type", -1);
            if (fragmentType == 192)
            {
                // Runs the full onResume refresh when the activity dashboard tab is selected.
                onResume();
            }
        }

    };
    protected BroadcastReceiver sampleDataReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent)
        {
            // Newly downloaded sample data reloads without animation.
            loadData(false);
        }

    };
    protected BroadcastReceiver pageChangedReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent)
        {
            int selectedPageIndex = intent.getIntExtra("pageIndex", -1);
            // Every page broadcast updates pageIndex, but only page 0 triggers the onResume
            // refresh.
            pageIndex = selectedPageIndex;
            if (selectedPageIndex == 0)
            {
                onResume();
            }
        }

    };

}
