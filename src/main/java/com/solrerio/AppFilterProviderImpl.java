/*
 * Stores AppFilter rows, each keyed by an int id and queried by type and deviceFamily, in a
 * database owned by BaseDbProvider. The base class learns the schema through three hooks: the
 * version, the entity classes and the upgrade map. Each query or write fetches the DAO from the
 * inherited databaseHelper and makes one ORMLite call, so nothing is cached here beyond that
 * helper.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORMLite store of the app notification filters; failures are logged and give null or an empty
 * list.
 */
public class AppFilterProviderImpl extends BaseDbProvider implements AppFilterProvider {
    private static final String TAG = AppFilterProviderImpl.class.getSimpleName();

    public AppFilterProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{AppFilter.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        // Null: no upgrade commands are given for the version-1 schema.
        return null;
    }

    private Dao<AppFilter, Integer> getAppFilterDao() throws SQLException {
        // Looked up on every call; an SQLException thrown here lands in the caller's catch, just
        // like a failed query.
        return this.databaseHelper.getDao(AppFilter.class);
    }

    @Override
    public List<AppFilter> getAllAppFilters() {
        try {
            return getAppFilterDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, ".getAllAppFilters - e=" + e);
            // A fresh empty list, so a failed query looks the same to callers as an empty table.
            return new ArrayList<>();
        }
    }

    @Override
    public List<AppFilter> getAllAppFilters(int deviceFamily) {
        try {
            // The string must match the deviceFamily column name in AppFilter; rows of other
            // families are left out.
            return getAppFilterDao().queryForEq("deviceFamily", deviceFamily);
        } catch (SQLException e) {
            Log.e(TAG, ".getAllAppFilters - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public AppFilter getAppFilterMatchingType(String type, int deviceFamily) {
        try {
            // Null both when no row has this type and family and when the query fails; with
            // several matches, the row the database returns first wins.
            return getAppFilterDao().queryBuilder().where().eq("type", type).and().eq("deviceFamily", deviceFamily).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, ".getAppFilterMatchingType - e=" + e);
            return null;
        }
    }

    @Override
    public void saveAppFilter(AppFilter appFilter) {
        try {
            // Inserts when the id is unset or not found, and otherwise updates that row; a failure
            // is only logged.
            getAppFilterDao().createOrUpdate(appFilter);
        } catch (SQLException e) {
            Log.e(TAG, ".saveAppFilter - e=" + e);
        }
    }

    @Override
    public void removeAppFilter(AppFilter appFilter) {
        try {
            getAppFilterDao().delete(appFilter);
        } catch (SQLException e) {
            Log.e(TAG, ".removeAppFilter - e=" + e);
        }
    }
}
