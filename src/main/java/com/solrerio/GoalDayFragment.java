/*
 * Shows one goal's progress for a single date in a ring view, building on
 * GoalRingProgressFragment. The factory fills the inherited date, goal and maximum fields
 * directly. For weekly goals, a date of today is moved to the start of the current week. It also
 * formats how long ago an event happened, either as a compact count with a unit shortcut or as the
 * platform's relative-time phrase, depending on a version check.
 */
package com.solrerio;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GoalDayFragment extends GoalRingProgressFragment {

    private static final String TAG = GoalDayFragment.class.getSimpleName();

    /**
     * These unit shortcuts are resolved once, when the class is first loaded. A later change of
     * locale is therefore not reflected until the process restarts.
     */
    private static final String weekShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.week_shortcut);
    private static final String dayShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.day_shortcut);
    private static final String hourShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.hour_shortcut);
    private static final String minuteShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.minute_shortcut);
    private static final String secondShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.second_shortcut);

    private View syncLayout2;

    /**
     * Only a weekly goal with today's date is changed. Every other date is passed through as
     * given.
     */
    public static GoalDayFragment newInstance(Date date, GoalTracking goalTracking) {
        if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            if (DateHelper.isToday(date)) {
                Calendar c = Calendar.getInstance(Locale.US);
                // The US locale makes Sunday the first day of the week, so a Wednesday becomes the
                // preceding Sunday. The time of day is kept.
                c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
                date = c.getTime();
            }
        }
        GoalDayFragment f = new GoalDayFragment();
        f.date = date;
        f.goalTracking = goalTracking;
        // The ring's maximum is the goal's target count.
        f.maxGoal = goalTracking.getTarget();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        syncLayout2 = view.findViewById(R.id.ln_sync);
        return view;
    }

    @Override
    protected void setCountColor(int color) {
        super.setCountColor(R.color.brightOrange);
    }

    @Override
    protected String formatRelativeTime(long time, long now) {
        // The now argument is used only by the platform phrase. The short format measures against
        // the current clock instead.
        if (VersionComparator.isShortTimeFormat()) {
            return formatElapsedTime(time);
        } else {
            return DateUtils.getRelativeTimeSpanString(time, now, 0L).toString();
        }
    }

    /**
     * Returns the time elapsed since the given time as a count of its largest
     * whole unit, followed by that unit's shortcut.
     *
     * @param when in milliseconds since Jan 1, 1970 UTC
     * @return the count followed by the unit shortcut
     */
    public static String formatElapsedTime(long when) {
        long delta = System.currentTimeMillis() - when;
        // A time in the future is clamped to zero, so it shows as zero seconds.
        if (delta < 0L) {
            delta = 0L;
        }
        // Each product fits in an int, since one week is 604,800,000 ms, so this arithmetic does
        // not overflow.
        final long week = 7 * 24 * 60 * 60 * 1000;
        final long day = 24 * 60 * 60 * 1000; // Number of milliseconds in one day
        final long hour = 60 * 60 * 1000; // Number of milliseconds in one hour
        final long minute = 60 * 1000; // Number of milliseconds in one minute
        // The largest unit whose length fits into delta wins, and division truncates. For example,
        // 90,000 ms is below an hour but at least a minute, so it gives 90,000 / 60,000 = 1
        // followed by the minute shortcut.
        return delta >= week ? delta / week + weekShortcut : delta >= day ? delta / day + dayShortcut : delta >= hour ? delta / hour + hourShortcut : delta >= minute ? delta / minute + minuteShortcut : delta / 1000 + secondShortcut;
    }
}
