package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepGoal;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.MFSleepSessionProviderImp;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The app's sleep store over the same database as MFSleepSessionProviderImp. Day strings are
 * DateHelper.formatDate strings; failures are logged and give null, false or an empty list.
 */
public class SleepProviderImpl extends MFSleepSessionProviderImp {
    private static final String TAG = SleepProviderImpl.class.getSimpleName();

    public SleepProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    public boolean addSleepSession(MFSleepSession sleepSession) {
        try {
            // create reports how many rows it inserted, and only exactly one counts as success.
            return getSessionDao().create(sleepSession) == 1;
        } catch (SQLException e) {
            Log.e(TAG, ".addSleepSession - e=" + e);
            return false;
        }
    }

    public void editSleepSession(MFSleepSession sleepSession) {
        try {
            // A failure is only logged, and the caller is not told.
            getSessionDao().update(sleepSession);
        } catch (SQLException e) {
            Log.e(TAG, ".editSleepSession - e=" + e);
        }
    }

    public void deleteSleepSession(MFSleepSession sleepSession) {
        try {
            getSessionDao().delete(sleepSession);
        } catch (SQLException e) {
            Log.e(TAG, ".deleteSleepSession - e=" + e);
        }
    }

    /**
     * The sessions of one day, by edited start time.
     */
    public List<MFSleepSession> getSleepSessions(String day) {
        try {
            // The day must match exactly, so it has to be the same DateHelper.formatDate string
            // the session was stored with.
            return getSessionDao().queryBuilder().orderBy("editedStartTime", true).where().eq("day", day).query();
        } catch (SQLException e) {
            Log.e(TAG, ".getSleepSessions - e=" + e);
            return new ArrayList<>();
        }
    }

    /**
     * The sessions that end at or after the given time in milliseconds, oldest first.
     */
    public List<MFSleepSession> getSleepSessions(long fromMillis) {
        try {
            // The date column is compared against a millisecond value, so session dates must be
            // stored in milliseconds.
            return getSessionDao().queryBuilder().orderBy("date", true).where().ge("date", fromMillis).query();
        } catch (SQLException e) {
            Log.e(TAG, ".getSleepSessions - e=" + e);
            return new ArrayList<>();
        }
    }

    public List<MFSleepSession> getSleepSessionsByIds(List<Integer> ids) {
        try {
            return getSessionDao().queryBuilder().where().in("id", ids).query();
        } catch (SQLException e) {
            Log.e(TAG, ".getSleepSessionsByIds - e=" + e);
            return new ArrayList<>();
        }
    }

    public void addSleepDay(MFSleepDay sleepDay) {
        try {
            getDayDao().create(sleepDay);
        } catch (SQLException e) {
            Log.e(TAG, ".addSleepDay - e=" + e);
        }
    }

    public void updateSleepDay(MFSleepDay sleepDay) {
        try {
            getDayDao().update(sleepDay);
        } catch (SQLException e) {
            Log.e(TAG, ".updateSleepDay - e=" + e);
        }
    }

    /**
     * The stored days from startDate to endDate, both included, by date.
     */
    public List<MFSleepDay> getSleepDays(String startDate, String endDate) {
        try {
            // between includes both ends. It compares the stored values directly, so both bounds
            // must be in the stored day form.
            return getDayDao().queryBuilder().orderBy("date", true).where().between("date", startDate, endDate).query();
        } catch (SQLException e) {
            Log.e(TAG, ".getSleepDays - e=" + e);
            return new ArrayList<>();
        }
    }

    /**
     * Every day string from startDate to endDate, both included.
     */
    public List<String> getDatesInRange(String startDate, String endDate) {
        List<String> dates = new ArrayList<>();
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(DateHelper.parseDate(startDate));
            Calendar end = Calendar.getInstance();
            end.setTime(DateHelper.parseDate(endDate));
            // Stops once day passes end: a three-day range gives three strings, and startDate
            // after endDate gives an empty list. Both dates are parsed before the loop, so a parse
            // failure gives an empty list.
            while (!day.after(end)) {
                dates.add(DateHelper.formatDate(day.getTime()));
                // Calendar.add carries over month and year ends, so a range can cross them.
                day.add(Calendar.DATE, 1);
            }
        } catch (ParseException e) {
            Log.e(TAG, ".getDatesInRange - e=" + e);
        }
        return dates;
    }

    /**
     * Stores the goal of its day, replacing the one stored for that day.
     */
    public void updateDailySleepGoal(MFSleepGoal sleepGoal) {
        try {
            getGoalDao().createOrUpdate(sleepGoal);
        } catch (SQLException e) {
            Log.e(TAG, ".updateDailySleepGoal - e=" + e);
        }
    }

    /**
     * The goal in force on the day: that of the latest day up to it; 0 when none.
     */
    public int getSleepGoalForDate(String date) {
        try {
            // Latest date first, no later than the given day, so a goal stays in force until a
            // later day sets another. With goals on days 1 and 5, day 4 gets the goal of day 1.
            MFSleepGoal goal = getGoalDao().queryBuilder().orderBy("date", false).where().le("date", date).queryForFirst();
            // 0 also stands for "no goal stored up to this day", so callers cannot tell it from a
            // stored 0.
            return goal == null ? 0 : goal.getGoalMinutes();
        } catch (SQLException e) {
            Log.e(TAG, ".getSleepGoalForDate - e=" + e);
            return 0;
        }
    }
}
