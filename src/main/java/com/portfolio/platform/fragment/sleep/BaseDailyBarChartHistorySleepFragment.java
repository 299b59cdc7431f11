/*
 * Hosts the sleep pager as a child and shows the night's total above it. A local broadcast carries
 * the minutes of each sleep state for the day shown; the receiver sums them into sleepMinutes and
 * redraws. The user's sleep goal replaces the 480-minute default when it is positive. The pager's
 * callbacks do three things: a day change is passed to historyListener, a touched bar switches to
 * detail mode, and a refresh request returns to the total. The receiver lives from attach to
 * detach, so broadcasts can arrive while no view exists.
 */
package com.portfolio.platform.fragment.sleep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;
import com.solrerio.Localization;
import com.solrerio.SleepPagerFragment;

import java.util.Date;

/**
 * Second page of the sleep tab: the night's sleep states as bars, one page per day, under the
 * night's total. Touching a bar shows how long that state lasted.
 */
public abstract class BaseDailyBarChartHistorySleepFragment extends Fragment implements SleepPagerFragment.SleepPagerListener {
    protected DailyHistorySleepFragment.DateChangeListener historyListener;
    protected View rlSleepDurationTotal;
    protected TextView tvSleepDurationTotal;
    protected TextView tvSleepDurationDetail;
    protected long sleepMinutes;
    /**
     * The 480 minutes (8 hours) apply until the user has a positive sleep goal.
     */
    protected long goalMinutes = 480;
    protected Date currentDate = new Date();
    private SleepPagerFragment pagerFragment;

    /**
     * The bar chart of the day shown reports the night's minutes per state once it has loaded.
     */
    private final BroadcastReceiver sleepTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For example, 30 awake, 240 light and 120 deep give 390 minutes, shown as 6 h 30 min.
            // Awake time counts toward the total, and a missing extra counts as 0.
            sleepMinutes = intent.getLongExtra("awake_time", 0) + intent.getLongExtra("sleep_light_time", 0) + intent.getLongExtra("sleep_deep_time", 0);
            updateViews();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_bar_chart_history_sleep, container, false);
        rlSleepDurationTotal = view.findViewById(R.id.rl_sleep_duration_total);
        tvSleepDurationTotal = (TextView) view.findViewById(R.id.tv_sleep_duration_total);
        tvSleepDurationDetail = (TextView) view.findViewById(R.id.tv_sleep_duration_detail);
        // The child is looked up first because the child fragment manager restores it after
        // recreation, and a second add would stack two pagers.
        pagerFragment = (SleepPagerFragment) getChildFragmentManager().findFragmentById(R.id.content);
        if (pagerFragment == null) {
            pagerFragment = SleepPagerFragment.newInstance(this);
            getChildFragmentManager().beginTransaction().add(R.id.content, pagerFragment).commit();
        }
        // The current figures are shown at once, since a broadcast may have arrived before the
        // view did.
        updateViews();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering on attach rather than on view creation keeps the receiver listening while
        // the view is rebuilt.
        LocalBroadcastManager.getInstance(context).registerReceiver(sleepTimeReceiver, new IntentFilter("action.ui.fragment.update.time"));
    }

    @Override
    public void onDetach() {
        // getInstance keys on the application context, so this is the same manager the receiver
        // was registered with in onAttach.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(sleepTimeReceiver);
        super.onDetach();
    }

    protected void updateViews() {
        MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
        if (user != null && user.getCurrentSleepGoal() > 0) {
            goalMinutes = user.getCurrentSleepGoal();
        }
        // The views are null until onCreateView runs; the goal is still updated before that.
        if (tvSleepDurationTotal != null) {
            // Here both the total and the detail text show the night's total, and the detail is
            // then hidden.
            showSleepDuration(sleepMinutes, sleepMinutes, goalMinutes);
            setDetailMode(false);
        }
    }

    protected void showSleepDuration(long totalSleepMinutes, long totalSleepStateMinutes, long goal) {
        tvSleepDurationTotal.setText(formatMinutes(totalSleepMinutes));
        tvSleepDurationDetail.setText(formatMinutes(totalSleepStateMinutes));
    }

    /**
     * Detail mode shows the duration of the touched state in place of the night's total.
     */
    protected void setDetailMode(boolean isDetailed) {
        rlSleepDurationTotal.setVisibility(isDetailed ? View.INVISIBLE : View.VISIBLE);
        tvSleepDurationDetail.setVisibility(isDetailed ? View.VISIBLE : View.INVISIBLE);
    }

    protected String formatMinutes(long minutes) {
        // The minutes are split into hours and minutes around the localized shortcuts, e.g. 390
        // gives 6 and 30. Neither number is zero padded.
        return minutes / 60 + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.hour_shortcut) + " "
                + minutes % 60 + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.minute_shortcut);
    }

    @Override
    public void onDateSelected(Date date, Bundle extra) {
        currentDate = date;
        if (historyListener != null) {
            historyListener.setCurrentDate(date);
        }
    }

    /**
     * A bar of the chart was touched: shows how long that sleep state lasted.
     */
    @Override
    public void onSleepStatsUpdated(int state, long startTime, long endTime) {
        setDetailMode(true);
        // The times are in milliseconds; a bar from 1:00 to 2:30 is 5,400,000 ms, which is 90
        // minutes and shows as 1 h 30 min. Integer division drops any partial minute.
        tvSleepDurationDetail.setText(formatMinutes((endTime - startTime) / 60000));
    }

    @Override
    public void onRefreshRequested() {
        setDetailMode(false);
    }

    public void reloadData() {
        if (pagerFragment != null) {
            // The cached pages are dropped before the pages are built again.
            pagerFragment.resetFragments();
            pagerFragment.refreshPages(false);
        }
    }

    public Date getCurrentDate() {
        return currentDate;
    }
}
