/*
 * Backs PinObjectDataSource with one ORMLite table of PinObject rows keyed by a String id, at
 * schema version 1 with no upgrades. Each method fetches the DAO from the inherited
 * databaseHelper. Every SQLException is caught and logged, so writes that fail do nothing further
 * and reads return an empty list. Reads and deletions by tag both filter on the "tag" column.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.portfolio.platform.model.PinObject;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORMLite store of the pinned requests, grouped by tag; failures are logged.
 */
public class PinProviderImpl extends BaseDbProvider implements PinObjectDataSource {
    private static final String TAG = PinProviderImpl.class.getSimpleName();
    /**
     * Kept so that callers can ask which database name this provider was opened with; the
     * superclass receives the same name.
     */
    private final String dbName;

    public PinProviderImpl(Context context, String dbName) {
        super(context, dbName);
        this.dbName = dbName;
    }

    public String getDbName() {
        return this.dbName;
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{PinObject.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    private Dao<PinObject, String> getPinDao() throws SQLException {
        return this.databaseHelper.getDao(PinObject.class);
    }

    @Override
    public void addOrUpdatePinObject(PinObject pinObject) {
        try {
            // ORMLite inserts the object when no row has its id and updates the stored row
            // otherwise.
            getPinDao().createOrUpdate(pinObject);
        } catch (SQLException e) {
            Log.e(TAG, ".addOrUpdatePinObject - e=" + e);
        }
    }

    /**
     * Stores the object as a new row; an object whose uuid is stored already is left as it is.
     */
    @Override
    public void addPinObject(PinObject pinObject) {
        try {
            getPinDao().createIfNotExists(pinObject);
        } catch (SQLException e) {
            Log.e(TAG, ".addPinObject - e=" + e);
        }
    }

    @Override
    public void deletePinObject(PinObject pinObject) {
        try {
            // Deletes by the object's id, so only the row with that id is removed.
            getPinDao().delete(pinObject);
        } catch (SQLException e) {
            Log.e(TAG, ".deletePinObject - e=" + e);
        }
    }

    @Override
    public void deletePinObjects(String tag) {
        try {
            DeleteBuilder<PinObject, String> deleteBuilder = getPinDao().deleteBuilder();
            // Removes every row of the tag in one statement; a tag that has no rows deletes
            // nothing.
            deleteBuilder.where().eq("tag", tag);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(TAG, ".deletePinObjects - e=" + e);
        }
    }

    /**
     * The objects of the tag, oldest first.
     */
    @Override
    public List<PinObject> getPinObjects(String tag) {
        try {
            // Filters on the same "tag" column as deletePinObjects, so a delete by tag removes
            // exactly the rows this returns.
            return getPinDao().queryBuilder().orderBy("createdAt", true).where().eq("tag", tag).query();
        } catch (SQLException e) {
            Log.e(TAG, ".getPinObjects - e=" + e);
            return new ArrayList<>();
        }
    }
}
