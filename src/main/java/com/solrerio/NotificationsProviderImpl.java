/*
 * Gives BaseDbProvider its schema, which is version 1 with the NotificationsModel table and no
 * upgrade commands. It reads every row through an ORMLite DAO taken from the inherited
 * databaseHelper.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.portfolio.platform.model.NotificationsModel;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORMLite store of the notification features; reading it opens the database, which brings its
 * schema up to date.
 */
public class NotificationsProviderImpl extends BaseDbProvider {
    private static final String TAG = NotificationsProviderImpl.class.getSimpleName();

    public NotificationsProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{NotificationsModel.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    /**
     * Returns all stored rows. On an SQLException it logs the error and returns an empty list, so
     * a caller sees the same result for a failure as for an empty table.
     */
    public List<NotificationsModel> getAllNotifications() {
        try {
            Dao<NotificationsModel, Integer> dao = this.databaseHelper.getDao(NotificationsModel.class);
            return dao.queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, ".getAllNotifications - e=" + e);
            return new ArrayList<>();
        }
    }
}
