/*
 * Fills the daily sleep card with the total slept, the goal line and the last-sync text.
 * updateSleepViews reads the inherited goalMinutes and totalSleepMinutes fields and shows either
 * the empty state or the formatted totals. formatSyncTime picks between the compact elapsed-time
 * string from formatTimeAgo and the platform's relative-time phrase.
 */
package com.solrerio;

import android.text.format.DateUtils;
import android.view.View;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import java.util.Date;

public class SleepDurationFragment extends SleepDayFragment {
    private static final String TAG = SleepDurationFragment.class.getSimpleName();

    /**
     * The unit suffixes are resolved once, when the class is first initialized, so the application
     * instance must already exist by then.
     */
    private static final String weekShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.week_shortcut);
    private static final String dayShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.day_shortcut);
    private static final String hourShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.hour_shortcut);
    private static final String minuteShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.minute_shortcut);
    private static final String secondShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.second_shortcut);

    public static SleepDurationFragment newInstance(Date date) {
        SleepDurationFragment fragment = new SleepDurationFragment();
        fragment.date = date;
        return fragment;
    }

    @Override
    protected void updateSleepViews() {
        float goalHours = this.goalMinutes / 60.0f;
        // 480 goal minutes give 8.0 hours and the plural of_hours string, while 60 minutes give
        // exactly 1.0, which is not above 1, so of_hour is used.
        int hoursStringId = goalHours > 1.0f ? R.string.of_hours : R.string.of_hour;
        if (this.totalSleepMinutes == 0) {
            this.sleepCountText.setVisibility(View.GONE);
            // With no sleep, the no-data text appears only if the circle layout is not visible, so
            // the two never show together; the early return leaves the sync-time text as it was.
            this.noDataText.setVisibility(this.circleViewLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            this.sleepDescriptionText.setVisibility(View.GONE);
            return;
        }
        if (DateHelper.isToday(this.date)) {
            this.syncTimeText.setVisibility(View.VISIBLE);
        }
        this.sleepCountText.setVisibility(View.VISIBLE);

        this.noDataText.setVisibility(View.GONE);

        if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
            SpanFormatter.setAccentColor(R.color.color_unit_sleep_fragment);
            this.sleepCountText.setAlpha(1.0f);
        }
        this.sleepCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.deepSeaBlue));
        this.sleepCountText.setText(DateHelper.formatMinutes(this.totalSleepMinutes, 0.25f));
        // The goal is formatted to one decimal place and inserted into the localized singular or
        // plural pattern chosen above.
        this.sleepDescriptionText.setText(String.format(Localization.getLocalizedString(getContext(), hoursStringId), new Object[]{NumberFormatUtils.formatDecimal(goalHours, 1)}));
        this.sleepDescriptionText.setVisibility(View.VISIBLE);
    }

    public static String formatTimeAgo(long timestamp) {
        // A timestamp in the future is clamped to zero elapsed time and so yields "0" plus the
        // seconds suffix.
        long n = Math.max(System.currentTimeMillis() - timestamp, 0L);

        // The largest whole unit wins and integer division truncates: 90 minutes (5,400,000 ms)
        // gives 1 plus the hour suffix, and 13 days gives 1 plus the week suffix.
        if (n >= DateUtils.WEEK_IN_MILLIS)
            return n / DateUtils.WEEK_IN_MILLIS + weekShortcut;
        if (n >= DateUtils.DAY_IN_MILLIS)
            return n / DateUtils.DAY_IN_MILLIS + dayShortcut;
        if (n >= DateUtils.HOUR_IN_MILLIS)
            return n / DateUtils.HOUR_IN_MILLIS + hourShortcut;
        if (n >= DateUtils.MINUTE_IN_MILLIS)
            return n / DateUtils.MINUTE_IN_MILLIS + minuteShortcut;
        return n / DateUtils.SECOND_IN_MILLIS + secondShortcut;
    }

    @Override
    protected void showSyncingState() {
        super.showSyncingState();
        // Re-applies the count colour after the base syncing state, but only when there is a total
        // to show.
        if (this.totalSleepMinutes != 0) {
            this.sleepCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.deepSeaBlue));
        }
    }

    @Override
    protected String formatSyncTime(long millis, long now) {

        // A minimum resolution of 0 ms lets the platform phrase go down to seconds.
        return VersionComparator.isShortTimeFormat() ? formatTimeAgo(millis) : DateUtils.getRelativeTimeSpanString(millis, now, 0).toString();
    }
}
