package com.solrerio.wearables.fsl.fitness;

import java.util.Date;
import java.util.List;

/**
 * Storage for activity records.
 */
public interface FitnessProvider {
    /**
     * Stores one sample; unlike days and goals, no replace-by-date rule is given.
     */
    void saveSampleRaw(SampleRaw sampleRaw);

    /**
     * The samples whose time overlaps [start, end), by start time.
     */
    List<SampleRaw> getSampleRaws(Date start, Date end);

    /**
     * The stored days from start's day to end's day, in date order.
     */
    List<SampleDay> getSampleDays(Date start, Date end);

    /**
     * Stores the day in place of the one stored for its date.
     */
    void saveSampleDay(SampleDay sampleDay);

    /**
     * The goals set on the days from start's day to end's day, in date order.
     */
    List<DailyGoal> getDailyGoals(Date start, Date end);

    /**
     * The steps of the latest goal set on or before the date's day; 0 when none was set.
     */
    int getStepGoal(Date date);

    /**
     * Stores the goal in place of the one set on its day.
     */
    void saveDailyGoal(DailyGoal dailyGoal);
}
