/*
 * Keeps HandAngles records in a local ORMLite database with one entity table at schema version 1,
 * and serves them by product code. Each operation gets the DAO from the base class's
 * databaseHelper and makes one call. Any exception is logged and swallowed, so callers never see a
 * failure: writes quietly do nothing and the lookup returns null.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.evlaria.frameworks.buttonservice.db.BaseDbProvider;
import com.evlaria.frameworks.buttonservice.db.UpgradeCommand;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.HandAngles;

import java.sql.SQLException;
import java.util.Map;

public class HandAnglesDbProvider extends BaseDbProvider implements HandAnglesProvider {
    private static final String TAG = HandAnglesDbProvider.class.getSimpleName();

    public HandAnglesDbProvider(Context context, String str) {
        super(context, str);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{HandAngles.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        // No upgrade commands are supplied, since only version 1 of the schema exists.
        return null;
    }

    /**
     * Gets the String-keyed DAO from the base class's helper; SQLException propagates to the
     * callers, which catch it.
     */
    private Dao<HandAngles, String> getHandAnglesDao() throws SQLException {
        return this.databaseHelper.getDao(HandAngles.class);
    }

    @Override
    public void addOrUpdateHandAngles(HandAngles handAngles) {
        if (handAngles != null) {
            try {
                Dao<HandAngles, String> handAnglesDao = getHandAnglesDao();
                // ORMLite's createOrUpdate inserts when no row has this object's id and updates
                // that row otherwise.
                handAnglesDao.createOrUpdate(handAngles);
            } catch (Exception e) {
                Log.e(TAG, "Error inside " + TAG + ".addOrUpdateHandAngles - e=" + e);
            }
        } else {
            Log.e(TAG, "Can't addOrUpdateHandAngles");
        }
    }

    @Override
    public void deleteAllHandAngles() {
        MFLogger.d(TAG, "removeAllHandAnglesNotification()");
        try {
            // A delete builder with no where clause removes every row in the table.
            getHandAnglesDao().deleteBuilder().delete();
        } catch (Exception e) {
            Log.e(TAG, "Error inside " + TAG + ".removeAllHandAnglesNotification - e=" + e);
        }
    }

    @Override
    public HandAngles getHandAnglesByProductCode(String str) {
        HandAngles handAngles = null;
        try {
            QueryBuilder<HandAngles, String> queryBuilder = getHandAnglesDao().queryBuilder();
            // The match on the productCode column is exact, and queryForFirst returns only the
            // first matching row, or null when there is none.
            queryBuilder.where().eq("productCode", str);
            handAngles = queryBuilder.queryForFirst();
            return handAngles;
        } catch (Exception e) {
            Log.e(TAG, "Error inside " + TAG + ".getHourNotificationByExtraId - e=" + e);
            return null;
        }
    }
}
