/*
 * Keeps the totals labels above a pager of daily step curves in step with the day being shown.
 * Each curve page broadcasts its day's totals on a local action. The receiver, registered from
 * attach to detach, optionally recomputes them from the database, caches general-mode totals by
 * start of day, and shows totals that belong to the selected day. When the pager reports a new
 * date, onDateChanged shows that day's cached totals, or zeros until a broadcast arrives.
 * Subclasses can add colouring, a touched-time label and their own goal text.
 */
package com.portfolio.platform.fragment.activity;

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

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.FitnessHelper;
import com.skagen.connected.R;
import com.solrerio.DailyCubicLineViewpagerFragment;
import com.solrerio.DistanceUnitConverter;
import com.solrerio.Localization;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Second page of the activity tab: the hourly step curves, one page per day, under the day's
 * steps, calories and distance. Touching a curve shows the figures up to the touched time.
 */
public abstract class BaseDailyCubicLineHistoryActivityFragment extends Fragment implements DailyCubicLineViewpagerFragment.DateChangeListener {
    protected TextView tvGoalReached;
    protected TextView tvSteps;
    protected TextView tvCalories;
    protected TextView tvDistance;
    protected int totalSteps;
    protected float calories;
    protected float distanceInMeter;
    protected int stepGoal;
    protected Date selectedDate = new Date();
    private DailyCubicLineViewpagerFragment pagerFragment;
    /**
     * The day totals each page last reported, by the start of its day.
     */
    private final Map<Long, Intent> dayTotals = new HashMap<>();

    private final BroadcastReceiver chartModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 1998 marks the day curves; the week and month charts send other types.
            if (intent.getIntExtra("flag_view_type", 0) != 1998) {
                return;
            }
            // A broadcast without a date is treated as being for now.
            Date date = new Date(intent.getLongExtra("date", System.currentTimeMillis()));
            if (intent.getBooleanExtra("forcegettingfromdatabase", false)) {
                // The recomputed totals go onto a copy of the received intent rather than the
                // broadcast itself.
                intent = readTotals(new Intent(intent), date);
            }
            boolean generalMode = intent.getBooleanExtra("is_general_mode", true);
            // Only general-mode totals are cached. Totals up to a touched time are shown but not
            // cached, so onDateChanged later restores the whole-day figures.
            if (generalMode) {
                dayTotals.put(startOfDay(date), intent);
            }
            // Comparing starts of day lets any two timestamps in the same day match, e.g. 09:00
            // and 23:30 both map to that day's midnight.
            if (startOfDay(date) == startOfDay(selectedDate)) {
                showFigures(intent);
                if (!generalMode) {
                    showDate(date);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_cubic_line_history_activity, container, false);
        tvGoalReached = (TextView) view.findViewById(R.id.tv_goal_reached);
        tvSteps = (TextView) view.findViewById(R.id.tv_steps);
        tvCalories = (TextView) view.findViewById(R.id.tv_calories);
        tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        // Looking the pager up by id first means a rebuilt view reuses the existing child instead
        // of adding a second pager.
        pagerFragment = (DailyCubicLineViewpagerFragment) getChildFragmentManager().findFragmentById(R.id.content);
        if (pagerFragment == null) {
            pagerFragment = DailyCubicLineViewpagerFragment.newInstance(this, 1);
            getChildFragmentManager().beginTransaction().add(R.id.content, pagerFragment).commit();
        }
        resetView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering on attach lets broadcasts arrive before the view exists; updateViews returns
        // early until the text views are set.
        LocalBroadcastManager.getInstance(context).registerReceiver(chartModeReceiver, new IntentFilter("action.change.mode.graph.activity"));
    }

    @Override
    public void onDetach() {
        // LocalBroadcastManager hands out one instance per application, so unregistering through
        // the app context reaches the same manager used in onAttach.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(chartModeReceiver);
        super.onDetach();
    }

    @Override
    public void onDateChanged(Date date) {
        selectedDate = date;
        // With no cached totals for the new day, zeros are shown until that page broadcasts.
        Intent totals = dayTotals.get(startOfDay(date));
        if (totals != null) {
            showFigures(totals);
        } else {
            resetView();
        }
    }

    /**
     * A page asks for the day's totals from the database when its own may predate new data (after
     * a sync or a download, before it reloads its samples).
     */
    private static Intent readTotals(Intent intent, Date date) {
        float steps = 0;
        float calories = 0;
        float distance = 0;
        // Adds up the steps, calories and distance of every raw sample FitnessHelper returns for
        // the date.
        for (SampleRaw sample : FitnessHelper.getInstance().getSampleRaws(date, true)) {
            steps += sample.getSteps();
            calories += sample.getCalories();
            distance += sample.getDistance();
        }
        // Steps take the larger of the summed samples and FitnessHelper's current steps for the
        // date, e.g. samples 4200 and current 4350 give 4350.
        return intent.putExtra("steps", Math.max(steps, FitnessHelper.getInstance().getCurrentSteps(date)))
                .putExtra("calories", calories).putExtra("distance", distance);
    }

    private void showFigures(Intent intent) {
        // Steps and goal arrive as floats and are truncated, e.g. 4350.9 shows as 4350; missing
        // extras read as 0.
        totalSteps = (int) intent.getFloatExtra("steps", 0);
        calories = intent.getFloatExtra("calories", 0);
        distanceInMeter = intent.getFloatExtra("distance", 0);
        stepGoal = (int) intent.getFloatExtra("stepGoal", 0);
        updateViews();
    }

    protected void updateViews() {
        // Broadcasts and date changes can arrive before onCreateView has set the views.
        if (tvSteps == null) {
            return;
        }
        tvSteps.setText(totalSteps + " " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.steps).toLowerCase());
        tvCalories.setText(Math.round(calories) + " " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.calories).toLowerCase());
        // In the user's distance unit.
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // Miles are used only when a user exists and prefers imperial units. Otherwise metres are
        // divided by 1000, e.g. 2340 m shows as "2.34 km". Locale.US keeps the decimal point a
        // dot.
        boolean miles = user != null && user.getUserUnitsDistance() == MFUser.Unit.IMPERIAL;
        tvDistance.setText(String.format(Locale.US, "%.2f ", miles ? DistanceUnitConverter.metersToMiles(distanceInMeter) : distanceInMeter / 1000)
                + Localization.getLocalizedString(PortfolioApp.getInstance(), miles ? R.string.mi : R.string.km));
        colorView(tvSteps);
        colorView(tvCalories);
        colorView(tvDistance);
        updateGoalText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.of_steps), stepGoal));
    }

    protected void updateGoalText(String textGoal) {
        tvGoalReached.setText(textGoal);
    }

    /**
     * Shows the time that the figures run up to while a curve is touched.
     */
    protected void showDate(Date date) {
    }

    protected SimpleDateFormat createTimeFormat() {
        // Pattern in the default locale, e.g. "3:05 PM".
        return new SimpleDateFormat("h:mm aa");
    }

    /**
     * Shows zero figures until the day's totals arrive.
     */
    protected void resetView() {
        // stepGoal is left as it was, so the goal text keeps the last known goal.
        totalSteps = 0;
        calories = 0;
        distanceInMeter = 0;
        updateViews();
    }

    protected void colorView(TextView view) {
    }

    /**
     * Rebuilds the day pages, e.g. after a new goal or new data.
     */
    public void refreshDetails() {
        // Clearing the cache first keeps totals from before the refresh from showing; the pages
        // then rebuild around the pager's current date.
        dayTotals.clear();
        if (pagerFragment != null) {
            pagerFragment.resetFragments();
            pagerFragment.refreshPages(false);
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    private static long startOfDay(Date date) {
        // Uses the default time zone, so cache keys follow the device's local midnight.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
