package com.solrerio.wearables.fsl.shared;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Map;

/**
 * Base of the ORMLite providers: one SQLite file per provider. A new file gets a table for each
 * entity; an older file is brought to getDbVersion() by running the upgrade commands keyed by
 * each version above the stored one, in ascending order.
 */
public abstract class BaseDbProvider {
    private static final String TAG = BaseDbProvider.class.getSimpleName();
    protected final DatabaseHelper databaseHelper;

    /**
     * Each provider has its own helper, even when two providers name the same file.
     */
    public BaseDbProvider(Context context, String dbName) {
        this.databaseHelper = new DatabaseHelper(context, dbName);
    }

    protected abstract int getDbVersion();

    protected abstract Class<?>[] getDbEntities();

    /**
     * Version to upgrade to -> command; may be null when the schema never changed.
     */
    protected abstract Map<Integer, ? extends UpgradeCommand> getDbUpgrades();

    /**
     * Deletes every row of every entity table.
     */
    public void clearData() {
        try {
            // The loop is inside the try, so one failing table stops the clearing of the ones
            // after it.
            for (Class<?> entity : getDbEntities()) {
                TableUtils.clearTable(this.databaseHelper.getConnectionSource(), entity);
            }
        } catch (SQLException e) {
            Log.e(TAG, ".clearData - e=" + e);
        }
    }

    /**
     * Drops the entity tables and creates them again, empty and with the current schema.
     */
    public void dropThenCreateTables() {
        try {
            for (Class<?> entity : getDbEntities()) {
                // With ignoreErrors true, a missing table is not an error. If create then fails,
                // that table stays dropped.
                TableUtils.dropTable(this.databaseHelper.getConnectionSource(), entity, true);
                TableUtils.createTable(this.databaseHelper.getConnectionSource(), entity);
            }
        } catch (SQLException e) {
            Log.e(TAG, ".dropThenCreateTables - e=" + e);
        }
    }

    protected class DatabaseHelper extends OrmLiteSqliteOpenHelper {

        DatabaseHelper(Context context, String dbName) {
            // getDbVersion runs while this base class is still being built, so it must not read
            // fields of the subclass.
            super(context, dbName, null, getDbVersion());
        }

        /**
         * Two providers may open one file (DataManager's sleep stores) at once: each finds it new,
         * and the second creates only what the first has not.
         */
        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
            try {
                for (Class<?> entity : getDbEntities()) {
                    // A failure is rethrown so the database does not open at the new version with
                    // a partial schema.
                    TableUtils.createTableIfNotExists(connectionSource, entity);
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            Map<Integer, ? extends UpgradeCommand> upgrades = getDbUpgrades();
            // A null map skips the loop. Versions with no command are skipped.
            for (int version = oldVersion + 1; upgrades != null && version <= newVersion; version++) {
                UpgradeCommand command = upgrades.get(version);
                if (command != null) {
                    command.execute(db);
                }
            }
        }
    }
}
