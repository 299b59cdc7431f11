/*
 * Day summary for activity: it colors the step count text, pulses three circles while waiting, and
 * formats how long ago data was updated, either as the platform's relative-time text or as a
 * compact count with a localized unit suffix.
 */
package com.solrerio;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import java.util.Date;

public class ActivitySummaryFragment extends BaseFitnessDayFragment2 {
    private static final String TAG = ActivitySummaryFragment.class.getSimpleName();

    /**
     * The unit suffixes are looked up once, when the class is initialized, through the application
     * instance.
     */
    private static final String weekShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.week_shortcut);
    private static final String dayShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.day_shortcut);
    private static final String hourShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.hour_shortcut);
    private static final String minuteShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.minute_shortcut);
    private static final String secondShortcut = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.second_shortcut);

    public static ActivitySummaryFragment newInstance(Date date) {
        ActivitySummaryFragment fragment = new ActivitySummaryFragment();
        fragment.date = date;
        return fragment;
    }

    @Override
    protected void refreshProgress(boolean displaySync, int progress, int goal) {
        super.refreshProgress(displaySync, progress, goal);

        activityCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.cerulean));
    }

    @Override
    protected void showSyncing() {
        super.showSyncing();

        // While syncing, the count is recolored only when some steps are already shown.
        if (totalSteps != 0) {
            activityCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.cerulean));
        }
    }

    @Override
    protected void startCircleAnimations() {
        // The list is rebuilt on every call so that it holds exactly the three circles, in order.
        circleViews.clear();
        circleViews.add(circleView1);
        circleViews.add(circleView2);
        circleViews.add(circleView3);

        final int toColor = ContextCompat.getColor(PortfolioApp.getInstance(), R.color.color_F2F3F5);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // The circles start 0, 100 and 200 ms apart, and each fades between opaque and clear
            // every 600 ms without end.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    circleViews.get(index).setColor(toColor);
                    Animation anim = new AlphaAnimation(1f, 0f);
                    anim.setDuration(600);
                    anim.setRepeatCount(Animation.INFINITE);
                    anim.setRepeatMode(Animation.REVERSE);
                    circleViews.get(index).startAnimation(anim);
                }
            }, 100 * i);
        }
    }

    @Override
    protected void refreshAfterSync(boolean animate) {
        super.refreshAfterSync(animate);

        activityCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.cerulean));
    }

    @Override
    protected String getRelativeTime(long time, long now) {
        // The compact form measures against the system clock, not against the now argument.
        if (VersionComparator.isShortTimeFormat()) {
            return formatElapsed(time);
        }

        // A minimum resolution of 0 lets the platform pick the unit, down to seconds.
        return DateUtils.getRelativeTimeSpanString(time, now, 0).toString();
    }

    public static String formatElapsed(long elapsedDate) {
        // Future times clamp to 0, which prints as 0 with the second suffix. Only the largest
        // whole unit is kept: 90 minutes gives 1 plus the hour suffix, and 10 days gives 1 plus
        // the week suffix.
        long millis = Math.max(System.currentTimeMillis() - elapsedDate, 0L);
        String value;

        if (millis >= DateUtils.WEEK_IN_MILLIS) {
            value = millis / DateUtils.WEEK_IN_MILLIS + weekShortcut;
        } else if (millis >= DateUtils.DAY_IN_MILLIS) {
            value = millis / DateUtils.DAY_IN_MILLIS + dayShortcut;
        } else if (millis >= DateUtils.HOUR_IN_MILLIS) {
            value = millis / DateUtils.HOUR_IN_MILLIS + hourShortcut;
        } else if (millis >= DateUtils.MINUTE_IN_MILLIS) {
            value = millis / DateUtils.MINUTE_IN_MILLIS + minuteShortcut;
        } else {
            value = millis / DateUtils.SECOND_IN_MILLIS + secondShortcut;
        }

        return value;
    }

}
