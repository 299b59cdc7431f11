package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.fitness.DailyGoal;
import com.solrerio.wearables.fsl.fitness.FitnessProvider;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.solrerio.wearables.fsl.goal.GoalProvider;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.Calendar;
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
            dao.create(sampleRaw);
        } catch (SQLException e) {
            Log.e(TAG, ".saveSampleRaw - e=" + e);
        }
    }

    @Override
    public int getTodayStepGoal() {
        Calendar today = Calendar.getInstance();
        int todayKey = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
        try {
            Dao<DailyGoal, Long> dao = this.databaseHelper.getDao(DailyGoal.class);
            // The latest goal set on or before today
            for (DailyGoal goal : dao.queryBuilder().orderBy("year", false).orderBy("month", false).orderBy("day", false).query()) {
                if (goal.getYear() * 10000 + goal.getMonth() * 100 + goal.getDay() <= todayKey) {
                    return goal.getSteps();
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, ".getTodayStepGoal - e=" + e);
        }
        return 0;
    }
}
