/*
 * Keeps sleep sessions, days and goals as three tables in one SQLite file. Saving a session first
 * looks up a stored one with the same real end time and, when one is found, reuses its row id so
 * createOrUpdate updates that row. Otherwise a new row is inserted. Each query catches
 * SQLException, logs it and returns a fallback value.
 */
package com.solrerio.wearables.fsl.sleep;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.Map;

/**
 * ORMLite store of the sleep data: sessions, days and daily goals.
 */
public class MFSleepSessionProviderImp extends BaseDbProvider implements MFSleepSessionProvider {
    private static final String TAG = MFSleepSessionProviderImp.class.getSimpleName();

    public MFSleepSessionProviderImp(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{MFSleepSession.class, MFSleepDay.class, MFSleepGoal.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    /**
     * Each DAO's id type follows its entity's key: Integer for the generated row id, String for
     * the goal's date.
     */
    protected Dao<MFSleepSession, Integer> getSessionDao() throws SQLException {
        return this.databaseHelper.getDao(MFSleepSession.class);
    }

    protected Dao<MFSleepDay, Integer> getDayDao() throws SQLException {
        return this.databaseHelper.getDao(MFSleepDay.class);
    }

    protected Dao<MFSleepGoal, String> getGoalDao() throws SQLException {
        return this.databaseHelper.getDao(MFSleepGoal.class);
    }

    /**
     * The latest stored goal; none or 0 gives 480 minutes (8 hours), as the sleep screens show it.
     */
    @Override
    public int getLastSleepGoal() {
        try {
            // Sorts the date strings in descending order and takes the first, which is the
            // greatest string.
            MFSleepGoal goal = getGoalDao().queryBuilder().orderBy("date", false).queryForFirst();
            // A missing goal, or one of 0 minutes, gives 480; a stored 420 gives 420.
            return goal == null || goal.getGoalMinutes() == 0 ? 480 : goal.getGoalMinutes();
        } catch (SQLException e) {
            Log.e(TAG, ".getLastSleepGoal - e=" + e);
            // A failed query gives 0, not the 480 default.
            return 0;
        }
    }

    @Override
    public MFSleepDay getSleepDay(String date) {
        try {
            return getDayDao().queryBuilder().where().eq("date", date).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, ".getSleepDay - e=" + e);
            return null;
        }
    }

    /**
     * The stored session with this real end time (seconds), or null.
     */
    public MFSleepSession getSleepSession(long realEndTime) {
        try {
            // If several rows share the end time, the first match is returned.
            return getSessionDao().queryBuilder().where().eq("realEndTime", realEndTime).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, ".getSleepSession - e=" + e);
            return null;
        }
    }

    @Override
    public void saveSleepSession(MFSleepSession sleepSession) {
        try {
            MFSleepSession stored = getSleepSession(sleepSession.getRealEndTime());
            if (stored != null) {
                // With the stored id set, createOrUpdate finds that row and updates it. Without it
                // the id stays 0, the unset value of a generated id, and a new row is created.
                sleepSession.setDbRowId(stored.getDbRowId());
            }
            getSessionDao().createOrUpdate(sleepSession);
        } catch (SQLException e) {
            Log.e(TAG, ".saveSleepSession - e=" + e);
        }
    }
}
