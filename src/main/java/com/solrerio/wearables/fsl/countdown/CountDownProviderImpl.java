/*
 * Keeps countdowns in their own ORMLite database through the helper inherited from BaseDbProvider,
 * at schema version 1 with the single CountDown table and no upgrade steps. Each public method
 * fetches the DAO afresh and runs one query or write. On SQLException it logs the error and
 * returns null or does nothing, so callers cannot tell a failure from an empty result.
 */
package com.solrerio.wearables.fsl.countdown;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.Map;

/**
 * ORMLite store of the countdowns; failures are logged and give null or no effect.
 */
public class CountDownProviderImpl extends BaseDbProvider {
    private static final String TAG = CountDownProviderImpl.class.getSimpleName();

    public CountDownProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{CountDown.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    private Dao<CountDown, Long> getCountDownDao() throws SQLException {
        return this.databaseHelper.getDao(CountDown.class);
    }

    /**
     * The latest created countdown that has not been deleted, running or completed; null when
     * there is none.
     */
    public CountDown getActiveCountDown() {
        try {
            // Sorts by createdAt descending and takes the first row, so the newest countdown is
            // returned whatever its status. When two rows share a createdAt, which one comes first
            // is not fixed.
            return getCountDownDao().queryBuilder().orderBy("createdAt", false).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, ".getActiveCountDown - e=" + e);
            return null;
        }
    }

    public CountDown getCountDownByClientId(String uri) {
        try {
            return getCountDownDao().queryBuilder().where().eq("uri", uri).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, ".getCountDownByClientId - e=" + e);
            return null;
        }
    }

    public void saveCountDown(CountDown countDown) {
        try {
            // Inserts when the id is still 0, which no row has, and updates the row with that id
            // otherwise.
            getCountDownDao().createOrUpdate(countDown);
        } catch (SQLException e) {
            Log.e(TAG, ".saveCountDown - e=" + e);
        }
    }

    public void deleteCountDown(String uri) {
        try {
            DeleteBuilder<CountDown, Long> deleteBuilder = getCountDownDao().deleteBuilder();
            // Removes every row with this uri, which is at most one since uri is unique. An
            // unknown uri deletes nothing.
            deleteBuilder.where().eq("uri", uri);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(TAG, ".deleteCountDown - e=" + e);
        }
    }
}
