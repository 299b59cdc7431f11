package com.portfolio.platform.helper;

import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.activity.BaseWeekStreakActivity;
import com.portfolio.platform.activity.BestDayActivity;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.model.FitnessDayData;
import com.solrerio.BaseDataManager;
import com.solrerio.DailyAverageHelper;
import com.solrerio.DashboardPreferences;
import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.DeviceSyncManager;
import com.solrerio.wearables.fsl.fitness.DailyGoal;
import com.solrerio.wearables.fsl.fitness.FitnessProvider;
import com.solrerio.wearables.fsl.fitness.FitnessSourceType;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity data of the screens: the samples of a day and their half-hour sums, the steps and
 * the step goal of each day (the samples' sum, or the server's day total when it is higher), and
 * the celebrations of a sync (goal reached, 3 and 7 days in a row, best day).
 */
public class FitnessHelper extends BaseDataManager {
    public static final int DEFAULT_STEP_GOAL = 10000;
    private static final String KEY_BEST_DAY_SHOWN = "KEY_BEST_DAY_CELEBRATION_SHOWED";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * 1,800,000 ms, the width of one merge slot in mergeSamples.
     */
    private static final long HALF_HOUR_MILLIS = 30L * 60 * 1000;
    private static FitnessHelper instance;
    private long lastUpdate;

    /**
     * The streaks of met step goals; the ordinal is the type that BaseWeekStreakActivity shows.
     */
    public enum WeekStreakType {
        SEVEN_DAYS, THREE_DAYS
    }

    public static synchronized FitnessHelper getInstance() {
        if (instance == null) {
            instance = new FitnessHelper();
        }
        return instance;
    }

    private FitnessProvider provider() {
        return DataManager.getInstance().getFitnessProvider();
    }

    @Override
    protected String getSubPackage() {
        return PACKAGE_NAME + ".fitness";
    }

    /**
     * Today's steps stand for the time of the data: they change whenever a sync or a download
     * brings steps of today.
     */
    @Override
    protected void queryLastUpdatedTime() {
        // lastUpdate holds a step count, not a time. The cast drops any fraction, and the count is
        // compared only for change.
        lastUpdate = (long) getSteps(new Date(), true);
    }

    /**
     * Records that the view took in the data as it is now.
     */
    public void loadLastUpdatedTime(LastUpdatedType updatedType) {
        queryLastUpdatedTime();
        updateLastUpdatedTime(updatedType, lastUpdate);
    }

    /**
     * Whether the data changed since the view last took it in.
     */
    public boolean hasLastUpdatedChanged(LastUpdatedType updatedType) {
        // Read before queryLastUpdatedTime, because that call overwrites lastUpdate.
        long taken = getLastUpdatedTime(updatedType);
        queryLastUpdatedTime();
        return taken != lastUpdate;
    }

    // ----- Goals -----

    public int getDefaultStepGoal() {
        return DEFAULT_STEP_GOAL;
    }

    /**
     * The user's current step goal, or the default one.
     */
    public int getStepGoal() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        int goal = user != null ? user.getCurrentStepGoal() : 0;
        // No user, or a goal of 0 or less, gives 10000.
        return goal > 0 ? goal : DEFAULT_STEP_GOAL;
    }

    /**
     * The goal that held on the date: the latest one stored on or before it, else the current one.
     */
    public int getStepGoal(Date date) {
        int goal = provider().getStepGoal(date);
        // A stored goal of 0 or less falls back to the current goal.
        return goal > 0 ? goal : getStepGoal();
    }

    /**
     * The latest stored goal, or the current one when none is stored.
     */
    public int getLastStepGoal() {
        return getStepGoal(new Date());
    }

    /**
     * Records the goal as the one of the date's day, e.g. the goal a sync gave the watch.
     */
    public void saveStepGoal(Date date, int goal) {
        Calendar day = DateHelper.getCalendar(date);
        // Calendar months run 0–11. The +1 gives the 1–12 month that DailyGoal and SampleDay hold,
        // as in toSampleDay.
        provider().saveDailyGoal(new DailyGoal(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), goal));
    }

    public List<DailyGoal> getDailyGoals(Date start, Date end) {
        return provider().getDailyGoals(start, end);
    }

    // ----- Samples and days -----

    /**
     * The samples of the date's day by start time; with overlapping, also those that only run
     * into the day.
     */
    public List<SampleRaw> getSampleRaws(Date date, boolean overlapping) {
        Date start = DateHelper.getStartOfDay(date);
        Date end = new Date(start.getTime() + DAY_MILLIS);
        List<SampleRaw> samples = provider().getSampleRaws(start, end);
        if (!overlapping) {
            List<SampleRaw> inDay = new ArrayList<>();
            for (SampleRaw sample : samples) {
                // Keeps samples that start at or after midnight. Samples that began the day before
                // are dropped.
                if (!sample.getStartTime().before(start)) {
                    inDay.add(sample);
                }
            }
            return inDay;
        }
        return samples;
    }

    /**
     * Sums the samples that end in the same half hour into one.
     */
    public List<SampleRaw> mergeSamples(List<SampleRaw> samples) {
        List<SampleRaw> merged = new ArrayList<>();
        SampleRaw current = null;
        long currentSlot = -1;
        for (SampleRaw sample : samples) {
            long end = sample.getEndTime().getTime();
            // The slot is the end time rounded down to a half hour, counted from the day's start.
            // For example, an end at 10:47 gives 10:30, and an end at exactly 10:30 also gives
            // 10:30.
            long slot = end - (end - DateHelper.getStartOfDay(sample.getEndTime()).getTime()) % HALF_HOUR_MILLIS;
            // Only neighbouring samples merge. A same-slot sample that follows one from another
            // slot starts a new entry, so the input should be in time order.
            if (current != null && slot == currentSlot) {
                // The sum keeps the first sample's start and the newest end, and is marked as
                // coming from the device.
                current = new SampleRaw(current.getStartTime(), sample.getEndTime(), current.getSteps() + sample.getSteps(),
                        current.getCalories() + sample.getCalories(), current.getDistance() + sample.getDistance(),
                        FitnessSourceType.Device.ordinal(), null);
                // Replaces the slot's last entry instead of adding one.
                merged.set(merged.size() - 1, current);
            } else {
                current = sample;
                currentSlot = slot;
                merged.add(sample);
            }
        }
        return merged;
    }

    /**
     * The steps of the date's day: the sum of its samples or, with withSampleDay, the server's
     * total of the day when that is higher.
     */
    public float getSteps(Date date, boolean withSampleDay) {
        float steps = 0;
        for (SampleRaw sample : getSampleRaws(date, false)) {
            steps += sample.getSteps();
        }
        if (withSampleDay) {
            for (SampleDay day : provider().getSampleDays(date, date)) {
                // The higher value wins; the two are not added. Samples of 4,000 and a server
                // total of 6,500 give 6,500. Samples of 7,000 give 7,000.
                steps = Math.max(steps, (float) day.getSteps());
            }
        }
        return steps;
    }

    /**
     * The steps the watch counted so far today; 0 for any other day.
     */
    public long getCurrentSteps(Date date) {
        return DateHelper.isToday(date) ? DeviceSyncManager.getInstance().getTodaySteps() : 0;
    }

    /**
     * One day for each day from start to end that has steps, in date order.
     */
    public List<SampleDay> getSampleDays(Calendar start, Calendar end) {
        List<SampleDay> days = new ArrayList<>();
        // Cloned so the caller's start is not moved. The day starts at midnight.
        Calendar day = DateHelper.getStartOfDay((Calendar) start.clone());
        // The end day is included.
        for (; !day.after(end); day.add(Calendar.DATE, 1)) {
            double steps = getSteps(day.getTime(), true);
            // Days with no steps are left out, so the list is not one entry per calendar day.
            if (steps > 0) {
                days.add(new SampleDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH),
                        steps, getStepGoal(day.getTime())));
            }
        }
        return days;
    }

    public SampleDay toSampleDay(FitnessDayData data) {
        Calendar day = DateHelper.parseCalendar(data.getDate());
        return new SampleDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH),
                data.getSteps(), data.getStepGoal());
    }

    public boolean hasSampleDay(FitnessDayData data) {
        try {
            Date date = DateHelper.parseDate(data.getDate());
            return !provider().getSampleDays(date, date).isEmpty();
        } catch (ParseException e) {
            // An unparseable date counts as no stored day.
            return false;
        }
    }

    /**
     * Stores the day and the goal it had.
     */
    public void saveSampleDay(SampleDay sampleDay) {
        provider().saveSampleDay(sampleDay);
        // A goal of 0 or less is not stored, so getStepGoal(date) falls back for that day.
        if (sampleDay.getStepGoal() > 0) {
            provider().saveDailyGoal(new DailyGoal(sampleDay.getYear(), sampleDay.getMonth(), sampleDay.getDay(), sampleDay.getStepGoal()));
        }
    }

    // ----- Celebrations -----

    /**
     * After a sync: shows the best day or the streak of met goals, each once a day (the day
     * screen tells of the goal reached).
     */
    public void showCelebrations(Context context) {
        Date today = DateHelper.getStartOfDay(new Date());
        double todaySteps = getSteps(today, true);
        // With no steps today, nothing is shown, not even a streak.
        if (todaySteps <= 0) {
            return;
        }
        String todayKey = DateHelper.formatDate(today);
        int streak = 0;
        // Counts back from today while each day meets its goal, stopping at 7. Five met days in a
        // row give THREE_DAYS. A day with no steps always breaks the run, since a goal is always
        // above 0.
        for (Date day = today; getSteps(day, true) >= getStepGoal(day); day = DateHelper.minusDays(day, 1)) {
            streak++;
            if (streak == 7) {
                break;
            }
        }
        WeekStreakType streakType = streak >= 7 ? WeekStreakType.SEVEN_DAYS : streak >= 3 ? WeekStreakType.THREE_DAYS : null;
        DashboardPreferences preferences = DashboardPreferences.getInstance();
        // A new streak wins. The best day is shown only when there is no streak or the streak was
        // already shown today.
        if (streakType != null && !preferences.isBestStreakGoalCelebrationShowed(streakType, today)) {
            preferences.setBestStreakGoalCelebrationShowed(streakType, today, true);
            BaseWeekStreakActivity.start(context, streakType.ordinal());
        } else if (!todayKey.equals(preferences.getString(KEY_BEST_DAY_SHOWN, "")) && isBestDay(today, todaySteps)) {
            preferences.setString(KEY_BEST_DAY_SHOWN, todayKey);
            context.startActivity(new Intent(context, BestDayActivity.class));
        }
    }

    /**
     * Whether the day beat every earlier day since sign-up that has steps.
     */
    private boolean isBestDay(Date today, double todaySteps) {
        Calendar start = DateHelper.getCalendar(DailyAverageHelper.getRegisterDateStart());
        Calendar yesterday = DateHelper.getCalendar(DateHelper.minusDays(today, 1));
        List<SampleDay> days = getSampleDays(start, yesterday);
        for (SampleDay day : days) {
            // A tie with an earlier day also means not the best day.
            if (day.getSteps() >= todaySteps) {
                return false;
            }
        }
        // With no earlier day that has steps, there is nothing to beat, so the first day never
        // counts as a best day.
        return !days.isEmpty();
    }
}
