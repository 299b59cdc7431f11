/*
 * Stores raw activity samples, per-day summaries and daily step goals in one ORMLite database at
 * version 1 with three tables. Raw samples are only appended and are read back by time overlap.
 * Day summaries and goals are replaced per calendar day on save and are read by comparing the
 * yyyyMMdd integers from dayKey, which both overloads build the same way. Each SQL failure is
 * logged and swallowed, so readers get an empty list or 0 and writers return without signalling.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.portfolio.platform.helper.FitnessHelper;
import com.solrerio.wearables.fsl.fitness.DailyGoal;
import com.solrerio.wearables.fsl.fitness.FitnessProvider;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.solrerio.wearables.fsl.goal.GoalProvider;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * ORMLite store of the activity records and the daily step goals.
 */
public class FitnessDataProviderImpl extends BaseDbProvider implements FitnessProvider, GoalProvider {
    private static final String TAG = FitnessDataProviderImpl.class.getSimpleName();

    public FitnessDataProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{SampleRaw.class, SampleDay.class, DailyGoal.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    @Override
    public void saveSampleRaw(SampleRaw sampleRaw) {
        try {
            Dao<SampleRaw, Long> dao = this.databaseHelper.getDao(SampleRaw.class);
            // Plain create with no duplicate check, unlike saveSampleDay, so saving the same
            // sample twice stores two rows.
            dao.create(sampleRaw);
        } catch (SQLException e) {
            Log.e(TAG, ".saveSampleRaw - e=" + e);
        }
    }

    @Override
    public List<SampleRaw> getSampleRaws(Date start, Date end) {
        try {
            Dao<SampleRaw, Long> dao = this.databaseHelper.getDao(SampleRaw.class);
            // Picks every sample that overlaps the window: it starts before end and ends after
            // start. Both tests are strict, so with a window from 10:00 to 11:00 a sample from
            // 9:50 to 10:05 is kept, while one ending exactly at 10:00 or starting exactly at
            // 11:00 is dropped.
            return dao.queryBuilder().orderBy("startTime", true).where().lt("startTime", end).and().gt("endTime", start).query();
        } catch (SQLException e) {
            Log.e(TAG, ".getSampleRaws - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public List<SampleDay> getSampleDays(Date start, Date end) {
        List<SampleDay> days = new ArrayList<>();
        try {
            Dao<SampleDay, Long> dao = this.databaseHelper.getDao(SampleDay.class);
            // Loads every day row and filters in memory, so the cost grows with the whole table.
            // The bounds are inclusive, and the time of day in start and end is ignored because
            // dayKey keeps only year, month and day.
            for (SampleDay day : dao.queryBuilder().orderBy("year", true).orderBy("month", true).orderBy("day", true).query()) {
                int key = dayKey(day.getYear(), day.getMonth(), day.getDay());
                if (key >= dayKey(start) && key <= dayKey(end)) {
                    days.add(day);
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, ".getSampleDays - e=" + e);
        }
        return days;
    }

    @Override
    public void saveSampleDay(SampleDay sampleDay) {
        try {
            Dao<SampleDay, Long> dao = this.databaseHelper.getDao(SampleDay.class);
            // Removes any row for the same year, month and day before inserting, which keeps at
            // most one summary per day as long as every write goes through this method.
            DeleteBuilder<SampleDay, Long> delete = dao.deleteBuilder();
            delete.where().eq("year", sampleDay.getYear()).and().eq("month", sampleDay.getMonth()).and().eq("day", sampleDay.getDay());
            delete.delete();
            dao.create(sampleDay);
        } catch (SQLException e) {
            Log.e(TAG, ".saveSampleDay - e=" + e);
        }
    }

    @Override
    public List<DailyGoal> getDailyGoals(Date start, Date end) {
        List<DailyGoal> goals = new ArrayList<>();
        try {
            Dao<DailyGoal, Long> dao = this.databaseHelper.getDao(DailyGoal.class);
            // Same in-memory, inclusive day filter as getSampleDays, applied to goal rows.
            for (DailyGoal goal : dao.queryBuilder().orderBy("year", true).orderBy("month", true).orderBy("day", true).query()) {
                int key = dayKey(goal.getYear(), goal.getMonth(), goal.getDay());
                if (key >= dayKey(start) && key <= dayKey(end)) {
                    goals.add(goal);
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, ".getDailyGoals - e=" + e);
        }
        return goals;
    }

    @Override
    public int getStepGoal(Date date) {
        try {
            Dao<DailyGoal, Long> dao = this.databaseHelper.getDao(DailyGoal.class);
            // The latest goal set on or before the day
            for (DailyGoal goal : dao.queryBuilder().orderBy("year", false).orderBy("month", false).orderBy("day", false).query()) {
                if (dayKey(goal.getYear(), goal.getMonth(), goal.getDay()) <= dayKey(date)) {
                    return goal.getSteps();
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, ".getStepGoal - e=" + e);
        }
        return 0;
    }

    @Override
    public void saveDailyGoal(DailyGoal dailyGoal) {
        try {
            Dao<DailyGoal, Long> dao = this.databaseHelper.getDao(DailyGoal.class);
            // Same replace-per-day rule as saveSampleDay: at most one goal row per calendar day.
            DeleteBuilder<DailyGoal, Long> delete = dao.deleteBuilder();
            delete.where().eq("year", dailyGoal.getYear()).and().eq("month", dailyGoal.getMonth()).and().eq("day", dailyGoal.getDay());
            delete.delete();
            dao.create(dailyGoal);
        } catch (SQLException e) {
            Log.e(TAG, ".saveDailyGoal - e=" + e);
        }
    }

    /**
     * Today's goal as the screens show it: the stored one, else the user's goal or its default.
     */
    @Override
    public int getTodayStepGoal() {
        // Passes the current moment to FitnessHelper instead of calling getStepGoal here, so the
        // answer depends on that helper and not only on this store.
        return FitnessHelper.getInstance().getStepGoal(new Date());
    }

    /**
     * yyyyMMdd of a day (month 1-based), ordered as the days are.
     */
    private static int dayKey(int year, int month, int day) {
        // Days are at most 31 and months at most 12, both below 100, so the fields never overlap.
        // Month 3 day 7 adds 307 to year*10000, and any later month or year compares larger.
        return year * 10000 + month * 100 + day;
    }

    private static int dayKey(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so the +1 matches the stored months. Calendar.getInstance
        // uses the device's default time zone, which decides which day a Date falls on.
        return dayKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
