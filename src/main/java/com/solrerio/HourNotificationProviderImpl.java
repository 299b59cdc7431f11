/*
 * Keeps HourNotification rows in an ORMLite database that BaseDbProvider builds from the entity
 * list, version and upgrade map below. Writes go through createOrUpdate, keyed by the entity's id.
 * Lookup and delete match the extraId and deviceFamily columns together. Every public method
 * catches SQLException and logs it; reads then return an empty list or null, so SQLException never
 * reaches callers.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.portfolio.platform.provider.HourNotification;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORMLite store of the hour notifications, keyed by contact or app id and device family name.
 */
public class HourNotificationProviderImpl extends BaseDbProvider implements HourNotificationDataSource {
    private static final String TAG = HourNotificationProviderImpl.class.getSimpleName();

    public HourNotificationProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{HourNotification.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    private Dao<HourNotification, String> getHourNotificationDao() throws SQLException {
        return this.databaseHelper.getDao(HourNotification.class);
    }

    @Override
    public void addOrUpdateHourNotification(HourNotification hourNotification) {
        try {
            // createOrUpdate inserts when no row has the entity's id and updates that row
            // otherwise. The String id, not extraId and deviceFamily, decides which row is
            // replaced.
            getHourNotificationDao().createOrUpdate(hourNotification);
        } catch (SQLException e) {
            Log.e(TAG, ".addOrUpdateHourNotification - e=" + e);
        }
    }

    @Override
    public void deleteHourNotification(String extraId, String deviceFamily) {
        try {
            DeleteBuilder<HourNotification, String> deleteBuilder = getHourNotificationDao().deleteBuilder();
            // Removes every row matching both columns, so rows that share extraId and deviceFamily
            // under different ids are all deleted together.
            deleteBuilder.where().eq("extraId", extraId).and().eq("deviceFamily", deviceFamily);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(TAG, ".deleteHourNotification - e=" + e);
        }
    }

    @Override
    public List<HourNotification> getAllHourNotifications() {
        try {
            return getHourNotificationDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, ".getAllHourNotifications - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public HourNotification getHourNotification(String extraId, String deviceFamily) {
        try {
            // queryForFirst returns null when nothing matches, so a null result means either no
            // row or a database error that was logged.
            return getHourNotificationDao().queryBuilder().where().eq("extraId", extraId).and().eq("deviceFamily", deviceFamily).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, ".getHourNotification - e=" + e);
            return null;
        }
    }
}
