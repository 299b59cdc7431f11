package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.portfolio.platform.model.SecondTimezone;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORMLite store of the second time zones, keyed by uri; failures are logged.
 */
public class SecondTimezoneProviderImpl extends BaseDbProvider implements SecondTimezoneDataSource {
    private static final String TAG = SecondTimezoneProviderImpl.class.getSimpleName();

    public SecondTimezoneProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{SecondTimezone.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    private Dao<SecondTimezone, String> getTimezoneDao() throws SQLException {
        return this.databaseHelper.getDao(SecondTimezone.class);
    }

    @Override
    public void addOrUpdateSecondTimezone(SecondTimezone secondTimezone) {
        try {
            // The uri is the row's key; a zone made from a city gets it here, from city and id.
            secondTimezone.setUri(secondTimezone.getUri());
            getTimezoneDao().createOrUpdate(secondTimezone);
        } catch (SQLException e) {
            Log.e(TAG, ".addOrUpdateSecondTimezone - e=" + e);
        }
    }

    @Override
    public void deactivateAll() {
        try {
            UpdateBuilder<SecondTimezone, String> updateBuilder = getTimezoneDao().updateBuilder();
            updateBuilder.updateColumnValue(SecondTimezone.COLUMN_IS_ACTIVE, false);
            updateBuilder.update();
        } catch (SQLException e) {
            Log.e(TAG, ".deactivateAll - e=" + e);
        }
    }

    @Override
    public void deleteAllSecondTimezones() {
        clearData();
    }

    @Override
    public void deleteSecondTimezoneById(String uri) {
        try {
            getTimezoneDao().deleteById(uri);
        } catch (SQLException e) {
            Log.e(TAG, ".deleteSecondTimezoneById - e=" + e);
        }
    }

    @Override
    public SecondTimezone getActiveSecondTimezone() {
        try {
            return getTimezoneDao().queryBuilder().where().eq(SecondTimezone.COLUMN_IS_ACTIVE, true).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, ".getActiveSecondTimezone - e=" + e);
            return null;
        }
    }

    @Override
    public List<SecondTimezone> getAllSecondTimezones() {
        try {
            return getTimezoneDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, ".getAllSecondTimezones - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public SecondTimezone getSecondTimeZoneById(String uri) {
        try {
            return getTimezoneDao().queryForId(uri);
        } catch (SQLException e) {
            Log.e(TAG, ".getSecondTimeZoneById - e=" + e);
            return null;
        }
    }
}
