/*
 * Keeps a single provider per process, created lazily from the application context. Its schema is
 * version 1, with one entity and no upgrade commands. Writes go through an ORMLite DAO, and an
 * SQLException is only logged.
 */
package com.evlaria.frameworks.buttonservice.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Map;

/**
 * The one ORMLite store of the button service's session logs.
 */
public class DataLogServiceProvider extends BaseDbProvider {
    private static final String TAG = DataLogServiceProvider.class.getSimpleName();
    /**
     * Guarded by the synchronized getInstance.
     */
    private static DataLogServiceProvider sInstance;

    private DataLogServiceProvider(Context context) {
        super(context, "dataLogService.db");
    }

    public static synchronized DataLogServiceProvider getInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored rather than the caller's, so a short-lived context
            // is not held by the singleton.
            sInstance = new DataLogServiceProvider(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{DataLogService.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        // No upgrade steps exist at schema version 1.
        return null;
    }

    public void createOrUpdate(DataLogService dataLogService) {
        try {
            Dao<DataLogService, Long> dao = this.databaseHelper.getDao(DataLogService.class);
            // Rows are matched on the id field: an existing row with that id is updated, otherwise
            // a new row is inserted.
            dao.createOrUpdate(dataLogService);
        } catch (SQLException e) {
            // The error is logged and swallowed, so the caller cannot tell whether the write
            // happened.
            Log.e(TAG, ".createOrUpdate - e=" + e);
        }
    }
}
