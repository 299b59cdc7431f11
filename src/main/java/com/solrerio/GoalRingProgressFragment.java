/*
 * Shows a goal's progress for one date as a ring and a count, with plus and minus buttons, an edit
 * link and a last-sync readout. Clicks are summed in pendingCount and saved as one manual event
 * when a timer ends at the next whole second; the shown count is the saved total for the date plus
 * that sum. Sync state arrives through local broadcasts registered in onAttach and switches
 * between a spinning indicator and relative last-sync text refreshed every 30 seconds. Reaching
 * 100% for today or the current week sends a goal-reached broadcast unless one is already
 * recorded. maxGoal is never assigned in this class.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.shared.shimmer.ShimmerTextView;
import com.skagen.connected.R;

import java.util.Date;

public abstract class GoalRingProgressFragment extends Fragment {
    private static final String TAG = GoalRingProgressFragment.class.getSimpleName();
    /**
     * Divides the point total in getProgressPercent and sizes the ring; a value of 0 makes the
     * percent infinite, or NaN when points is also 0.
     */
    protected int maxGoal;
    protected boolean buttonsDisabled = false;
    protected ProcessCircle progressCircle;
    protected TextView descriptionText;
    protected TextView syncTimeText;
    protected ImageView syncSpinner;
    protected LinearLayout syncLayout;
    protected TextView goalEditText;
    protected ShimmerTextView countText;
    protected View plusButton;
    protected View minusButton;
    protected Date date;
    protected GoalTracking goalTracking;
    /**
     * Set as a side effect of getProgressPercent to the saved total for date plus pendingCount,
     * and shown by updateViews.
     */
    protected int points;
    protected View rootView;

    // Track counts that have not yet been persisted, or kept pending (multiple clicks in a short period, etc)
    protected boolean collecting = true;
    /**
     * True while a reset timer is pending, so startResetTimer keeps at most one timer running at a
     * time.
     */
    protected boolean tickPending = false;
    /**
     * Sum of click deltas not yet saved; it may be negative after minus clicks on a saved count.
     */
    protected int pendingCount = 0;

    protected SyncSpinnerHelper syncAnimator;
    private Handler handler;
    /**
     * -1 means no successful sync is stored, which syncTimeUpdater shows as blank text and a
     * hidden spinner unless a sync is running.
     */
    private long lastSyncTime = System.currentTimeMillis();

    private Runnable syncTimeUpdater = new Runnable() {
        @Override
        public void run() {
            if (lastSyncTime == -1 && !PortfolioApp.getInstance().isSyncing()) {
                syncTimeText.setText("");
                syncSpinner.setVisibility(View.INVISIBLE);
            } else {
                long now = System.currentTimeMillis();
                long diffInMillis = now - lastSyncTime;
                // Under 30 seconds the just-now string is shown; otherwise formatRelativeTime
                // gives a relative span.
                if (diffInMillis < 1000 * 30) {
                    Localization.setLocalizedText(syncTimeText, R.string.sync_just_now);
                } else {
                    String relativeTime = formatRelativeTime(lastSyncTime, now);
                    syncTimeText.setText(relativeTime);
                }
            }
            // removeCallbacks drops any other queued copy, since onSyncSuccess and onSyncFailed
            // post without removing first, so after one run only a single repost every 30 seconds
            // remains.
            handler.removeCallbacks(syncTimeUpdater);
            handler.postDelayed(syncTimeUpdater, 1000 * 30);
        }
    };

    protected String formatRelativeTime(long past, long now) {
        // A minimum resolution of 0 lets short spans be reported in seconds.
        return DateUtils.getRelativeTimeSpanString(
                past, now, 0).toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up each time a new view is requested, since the previous
        // one is released in onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goal_ring_progress, container, false);
            // The saved goal id is used only when goalTracking is not already held, and a missing
            // or zero date leaves date as it was; setRetainInstance(true) below keeps both fields
            // across configuration changes.
            if (savedInstanceState != null) {
                if (goalTracking == null) {
                    long id = savedInstanceState.getLong("goalId", -1);
                    goalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(id);
                }
                long millis = savedInstanceState.getLong("date", 0);
                if (millis > 0) {
                    date = new Date(millis);
                }
            }
            // bindViews must run before refreshViews, which writes to countText, progressCircle
            // and descriptionText.
            bindViews(rootView);
            refreshViews();
            goalEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEditClicked(view);
                }
            });
            syncSpinner = (ImageView) rootView.findViewById(R.id.iv_sync_spinner);
            syncLayout = (LinearLayout) rootView.findViewById(R.id.ln_sync);
            syncAnimator = new SyncSpinnerHelper();
            handler = new Handler();
            // Initialize the last sync time with the shared preference stored value
            lastSyncTime = DashboardPreferences.getInstance().getLong("lastSyncTimeSuccess", -1);
            MFLogger.d(TAG, "Inside " + TAG + ".onCreateView - date=" + date);
            // Buttons stay visible only for today's date on daily goals or when there is no goal,
            // and for the current week on weekly goals; other frequencies keep them.
            if (goalTracking != null) {
                if (goalTracking.getFrequency() == Frequency.DAILY) {
                    if (!DateHelper.isToday(date)) {
                        disableButtons();
                    }
                } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                    if (!DateHelper.isCurrentWeek(date)) {
                        disableButtons();
                    }
                }
            } else {
                if (!DateHelper.isToday(date)) {
                    disableButtons();
                }
            }
            setRetainInstance(true);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /**
     * Needs goalTracking, whose id is passed to the edit screen under GOAL_ID.
     */
    protected void onEditClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("GOAL_ID", goalTracking.getId());
        GoalEditActivity.start(view.getContext(), bundle);
    }

    protected void disableButtons() {
        buttonsDisabled = true;
        minusButton.setVisibility(View.INVISIBLE);
        plusButton.setVisibility(View.INVISIBLE);
    }

    private boolean isNoDeviceConnected() {
        // No device counts as connected when the active serial is null or empty or the device list
        // is empty.
        return TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial())
                || DeviceHelper.getInstance().getDevices().size() == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both views follow connection state first, then the enabled check overrides the spinner
        // alone, so spinner visibility ends up depending only on isDeviceEnabled.
        if (isNoDeviceConnected()) {
            syncSpinner.setVisibility(View.INVISIBLE);
            syncTimeText.setVisibility(View.INVISIBLE);
        } else {
            syncSpinner.setVisibility(View.VISIBLE);
            syncTimeText.setVisibility(View.VISIBLE);
        }
        if (DeviceHelper.getInstance().isDeviceEnabled(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            syncSpinner.setVisibility(View.VISIBLE);
        } else {
            syncSpinner.setVisibility(View.INVISIBLE);
        }
        // Also run by the tab and goal-page receivers, so those broadcasts refresh the sync
        // display and the counts.
        if (PortfolioApp.getInstance().isSyncing()) {
            startSyncAnimation();
        } else {
            onSyncSuccess(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (goalTracking != null) {
            outState.putLong("goalId", goalTracking.getId());
        }
        // date must be non-null here; the goal id is saved only when a goal is held, and
        // onCreateView reads it back with -1 as default.
        outState.putLong("date", date.getTime());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // LocalBroadcastManager.getInstance returns one process-wide manager, so registering with
        // this context and unregistering with the app instance in onDetach target the same
        // manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(dashboardTabReceiver, new IntentFilter("action.dashboard.change.tab"));
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(goalPageReceiver, new IntentFilter("action.goal.page.changed"));
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(dashboardTabReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(goalPageReceiver);
        super.onDetach();
        // handler is created in onCreateView, so this relies on a view having been created;
        // removing the updater stops its 30-second reposting after detach.
        handler.removeCallbacks(syncTimeUpdater);
    }

    protected float getProgressPercent() {
        // A saved total of 3 plus a pendingCount of 1 with maxGoal 8 gives points 4 and 50%.
        points = GoalTrackingHelper.getTotalCountOnDate(goalTracking, date) + pendingCount;
        MFLogger.d(TAG, "Inside " + TAG + ".getProgressPercent - startDate=" + date + ", endDate=" + date
                + ", points=" + points);
        return ((float) points / (float) maxGoal) * 100f;
    }

    protected void refreshViews() {
        updateViews(false);
    }

    protected void updateViews(boolean shouldNotify) {
        // Skips all work when the fragment is not added, for example when a timer or save callback
        // finishes after detach.
        if (!isAdded()) {
            return;
        }
        updateRing(shouldNotify);
        countText.setText(Integer.toString(Math.max(points, 0)));
        // handle changing description numbers and strings
        if (maxGoal > 1) {
            descriptionText.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(),
                    (goalTracking.getFrequency() == Frequency.WEEKLY ?
                            R.string.goal_tracking_frequency_week_plural :
                            R.string.goal_tracking_frequency_day_plural)), String.valueOf(maxGoal)));
        } else {
            descriptionText.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(),
                    (goalTracking.getFrequency() == Frequency.WEEKLY ?
                            R.string.goal_tracking_frequency_week :
                            R.string.goal_tracking_frequency_day)), String.valueOf(maxGoal)));
        }
    }

    protected void updateRing(boolean shouldNotify) {
        progressCircle.setMaxGoal(maxGoal);
        float percent = getProgressPercent();
        // The ring is changed and redrawn only when the rounded percent differs from what it
        // already shows.
        if (Math.round(percent) != progressCircle.getCurrentPercent()) {
            progressCircle.setPercentDecimal(percent);
            progressCircle.invalidate();
        }

        // The cast truncates, so 99.9 becomes 99 and does not trigger the goal-reached broadcast.
        if (shouldBroadcastReached((int) percent, date)) {
            broadcastGoalReached((int) percent);
        }
    }

    protected void broadcastGoalReached(int percent) {
        Intent intent = new Intent();
        intent.setAction("action.goal.reached");
        intent.putExtra("date", DateUtils2.formatDay(date));
        // VALUE is rebuilt from the percent with integer division: maxGoal 8 at 112% gives 896 /
        // 100 = 8.
        intent.putExtra("VALUE", (int) (maxGoal * percent) / 100);
        intent.putExtra("MAX_VALUE", maxGoal);
        intent.putExtra("ACTIVITY_GOAL_POINTS", 0);
        intent.putExtra("UPDATE_DURATION", 0);
        // 193 is the same fragment type that dashboardTabReceiver matches and that the
        // VersionComparator calls use.
        intent.putExtra("fragment_type", 193);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    protected boolean shouldBroadcastReached(int percent, Date date) {
        // A broadcast needs a percent of at least 100, a date in the current week for weekly goals
        // or today otherwise, and no earlier record in VersionComparator for this type, day and
        // goal URI. The date parameter hides the field of the same name.
        boolean reached = VersionComparator.isGoalReachedShown(193, DateUtils2.formatDay(date), goalTracking.getUri());
        boolean isPassed = goalTracking.getFrequency() == Frequency.WEEKLY ? DateHelper.isCurrentWeek(date) : DateHelper.isToday(date);
        return percent >= 100 && isPassed && !reached;
    }

    protected void bindViews(View rootView) {
        countText = (ShimmerTextView) rootView.findViewById(R.id.tv_goal_count);
        progressCircle = (ProcessCircle) rootView.findViewById(R.id.progress);
        syncTimeText = (TextView) rootView.findViewById(R.id.tv_sync_time);
        descriptionText = (TextView) rootView.findViewById(R.id.tv_goal_description);
        goalEditText = (TextView) rootView.findViewById(R.id.tv_goal_edit);
        plusButton = rootView.findViewById(R.id.view_plus);
        minusButton = rootView.findViewById(R.id.view_minus);

        // Click handlers are attached through the protected setup methods, which subclasses can
        // override.
        setupMinusButton(minusButton);
        setupPlusButton(plusButton);
    }

    public Date getDate() {
        return date;
    }

    private void startSyncAnimation() {
        syncAnimator.start(countText);
        // The spinner turns from 0 to 350 degrees around its centre every 700 ms at a steady
        // speed, repeating until clearAnimation in onSyncSuccess or onSyncFailed.
        RotateAnimation anim = new RotateAnimation(0.0f, 350.0f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(700);
        anim.setRepeatCount(Animation.INFINITE);
        syncSpinner.startAnimation(anim);
        Localization.setLocalizedText(syncTimeText, R.string.syncing);
        setCountColor(R.color.deactive);
    }

    private void onSyncSuccess(boolean animate) {
        syncAnimator.cancel();
        syncSpinner.clearAnimation();
        // The stored success time is read again so the text reflects the sync that just ended; the
        // updater first runs after 500 ms.
        lastSyncTime = DashboardPreferences.getInstance().getLong("lastSyncTimeSuccess", -1);

        handler.postDelayed(syncTimeUpdater, 500);
        setCountColor(R.color.headline);
        updateViews(animate);
    }

    private void onSyncFailed() {
        syncSpinner.clearAnimation();
        syncAnimator.cancel();
        // lastSyncTime is left unchanged, so the text shows the previous success time right away.
        handler.postDelayed(syncTimeUpdater, 0);
        setCountColor(R.color.headline);
    }

    protected void setCountColor(int color) {
        countText.setTextColor(PortfolioApp.getInstance().getResources().getColor(color));
    }

    // region Click handlers
    protected void setupPlusButton(View plusButton) {
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlusClicked();
            }
        });
    }

    protected void setupMinusButton(View minusButton) {
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMinusClicked();
            }
        });
    }

    protected void onPlusClicked() {
        updateCount(1);
    }

    protected void onMinusClicked() {
        float progressPercent = getProgressPercent();
        // Minus acts only while the percent is above 0, which for a positive maxGoal means points
        // is positive, so this button does not take the shown count below 0.
        boolean countGreaterThanZero = !(progressPercent <= 0);
        if (countGreaterThanZero) {
            updateCount(-1);
        }
    }

    private BroadcastReceiver dashboardTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int fragmentType = intent.getIntExtra("fragment_type", -1);
            // Only the tab with fragment type 193 refreshes this fragment.
            if (fragmentType == 193) {
                onResume();
            }
        }
    };

    private BroadcastReceiver goalPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onResume();
        }
    };

    private BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing SYNC_STATUS extra leaves syncState null, and a switch on a null enum
            // throws NullPointerException.
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            MFLogger.i(TAG, "Received syncState=" + syncState);
            switch (syncState) {
                case SYNCING:
                    // The queued updater is removed so that it does not overwrite the syncing text
                    // while the spinner runs.
                    handler.removeCallbacks(syncTimeUpdater);
                    startSyncAnimation();
                    break;
                case SYNCING_SUCCESS:
                    onSyncSuccess(true);
                    break;
                case SYNCING_FAILED:
                    onSyncFailed();
                    break;
                default:
                    break;
            }
        }
    };

    private void startResetTimer() {
        if (!tickPending) {
            tickPending = true;
            // The timer runs once, up to the next whole second: at 300 ms past a second it waits
            // 700 ms.
            long millis = 1000 - (System.currentTimeMillis() % 1000);
            new CountDownTimer(millis, millis) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tickPending = true;
                }

                @Override
                public void onFinish() {
                    // Turning collecting off before updateCount(0) makes that call take the save
                    // branch.
                    tickPending = false;
                    collecting = false;
                    updateCount(0);
                }
            }.start();
        }
    }

    protected synchronized void updateCount(int delta) {
        // While collecting, each click adds to pendingCount and redraws at once. Clicks at 300,
        // 500 and 900 ms past a second all land before the timer ends at the next whole second, so
        // one event with counter 3 is saved.
        if (collecting) {
            startResetTimer();
            pendingCount += delta;
            updateViews(true);
        } else {
            // The event is stamped with today's day key, parsed as an int, and the current time,
            // not with the date field. It is saved even when pendingCount is 0, for example after
            // a plus and a minus.
            GoalTrackingEvent event = new GoalTrackingEvent(
                    Integer.parseInt(DateUtils2.formatDay(new Date())),
                    System.currentTimeMillis(),
                    goalTracking
            );
            event.setCounter(pendingCount);
            event.setAutoDetected(false);
            GoalTrackingHelper.saveManuallyGoalTrackingEventAsync(event, "",
                    new OnDoneCallback() {
                        @Override
                        public void done() {
                            VersionComparator.setTabDataChanged(193, true);
                            updateViews(true);
                        }
                    });
            // The counters reset right after the save is started, not in its done callback, which
            // marks tab data changed for type 193 and redraws.
            pendingCount = 0;
            collecting = true;
        }
    }
    // endregion
}
