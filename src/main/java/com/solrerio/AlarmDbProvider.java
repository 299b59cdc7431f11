/*
 * Stores alarms in an ORMLite-backed SQLite database and reads them back in different orders and
 * filters for the alarm features behind AlarmStore. The base class is given the schema version
 * (2), the one entity table and a version-keyed map of upgrade steps; the version-2 step adds a
 * days column and fills it from each row's repeat flag. Saves, deletes and lookups all go through
 * the same Alarm DAO, matching alarms by their uri column. Every query catches its own exceptions
 * and logs them, returning an empty list, null or nothing instead of throwing.
 */
package com.solrerio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.log.MFLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmDbProvider extends BaseDbProvider implements AlarmStore {

    private static final String TAG = AlarmDbProvider.class.getSimpleName();

    public AlarmDbProvider(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    protected int getDbVersion() {
        // Must stay in step with the highest key in getDbUpgrades, since both describe the current
        // schema.
        return 2;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{Alarm.class};
    }

    private Dao<Alarm, Integer> getAlarmDao() throws SQLException {
        // The DAO comes from the base class's helper; each call asks the helper rather than
        // caching it here.
        return databaseHelper.getDao(Alarm.class);
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        // Upgrade steps are keyed by target schema version; key 2 moves version-1 tables to the
        // version with a days column.
        return new HashMap<Integer, UpgradeCommand>() {{
           put(2, new UpgradeCommand() {
               @Override
               public void execute(SQLiteDatabase db) {
                   try {
                       // The column must exist before the UPDATE below can write to it.
                       String query = "ALTER TABLE alarm ADD COLUMN days VARCHAR;";
                       db.execSQL(query);
                       // Reads the old columns only; the days column just added is what gets
                       // filled.
                       Cursor cursor = db.query(true, "alarm",
                               new String[]{"objectId",
                                       "updatedAt",
                                       "createdAt",
                                       "alarmTitle",
                                       "alarmMinute",
                                       "isActiveAlarm",
                                       "isRepeat",
                                       "uri"},
                               null, null, null, null, null, null);
                       MFLogger.e(TAG, ".getDbUpgrades - cursor size=" + (cursor != null ? cursor.getCount() : 0));
                       // setup alarms with days values
                       if (cursor != null) {
                           // On an empty cursor moveToFirst fails and isAfterLast is already true,
                           // so the loop body never runs.
                           cursor.moveToFirst();
                           while (!cursor.isAfterLast()) {
                               String updatedAt = cursor.getString(cursor.getColumnIndex("updatedAt"));
                               String createdAt = cursor.getString(cursor.getColumnIndex("createdAt"));
                               boolean isRepeat = cursor.getInt(cursor.getColumnIndex("isRepeat")) == 1;
                               String ringtoneStringUri = cursor.getString(cursor.getColumnIndex("uri"));
                               // A repeating alarm gets all seven days and a one-off gets none;
                               // Arrays.toString turns these into "[1, 2, 3, 4, 5, 6, 7]" or
                               // "null" for the VARCHAR column.
                               int[] repeatDays = isRepeat ? new int[]{1,2,3,4,5,6,7} : null;
                               String newUpdatedDate = DateHelper.formatDate(Calendar.getInstance().getTime());
                               // Rows are matched by uri, so rows sharing a uri all get the values
                               // from whichever row is processed last.
                               db.execSQL("UPDATE alarm SET days = ? , updatedAt = ? WHERE uri == ?",
                                       new Object[]{Arrays.toString(repeatDays), newUpdatedDate, ringtoneStringUri});
                               cursor.moveToNext();
                           }
                           cursor.close();
                       }
                   } catch (Exception e) {
                       MFLogger.e(TAG, ".getDbUpgrades - ex=" + e.toString());
                   }
               }
           });
        }};
    }

    @Override
    public void saveAlarm(Alarm alarm) {
        if (alarm != null) {
            try {
                // ORMLite's createOrUpdate inserts when no row has this id and updates that row
                // otherwise.
                getAlarmDao().createOrUpdate(alarm);
            } catch (Exception e) {
                Log.e(TAG, "Error inside " + TAG + ".addOrUpdateAlarm - e=" + e);
            }
        } else {
            Log.e(TAG, "Can't addOrUpdateAlarm");
        }
    }

    @Override
    public List<Alarm> getAlarms() {
        List<Alarm> alarmList = new ArrayList<>();
        try {
            // Sorted descending on isActiveAlarm, then ascending on alarmMinute within each group.
            alarmList = getAlarmDao().queryBuilder().orderBy("isActiveAlarm", false).orderBy("alarmMinute", true).query();
        } catch (Exception ex) {
            Log.e(TAG, "Error when get getAllAlarm " + ex);
        }
        return alarmList;
    }

    @Override
    public void clearAlarms(String alarmId) {
        if (TextUtils.isEmpty(alarmId)) {
            Log.e(TAG, "Error when deleteAlarm alarm, id " + alarmId);
        }
        try {
            // Removes every row whose uri equals alarmId, not just the first.
            DeleteBuilder<Alarm, Integer> deleteBuilder = getAlarmDao().deleteBuilder();
            deleteBuilder.where()
                    .eq("uri", alarmId);

            deleteBuilder.delete();
        } catch (Exception e) {
            Log.e(TAG, "Error inside " + TAG + ".deleteAlarm - e=" + e);
        }
    }

    @Override
    public Alarm getAlarmToSync() {
        Alarm result = null;
        try {
            QueryBuilder<Alarm, Integer> qb = getAlarmDao().queryBuilder();
            qb.where()
                    .eq("isActiveAlarm", true);
            // There is no orderBy, so which active alarm comes back depends on the database's row
            // order.
            result = qb.queryForFirst();
        } catch (Exception e) {
            Log.e(TAG, "Error inside " + TAG + ".getActiveAlarm - e=" + e);
        }
        return result;
    }

    @Override
    public Alarm findAlarm(String id) {
        Alarm alarm = null;
        try {
            List<Alarm> alarms = null;
            QueryBuilder<Alarm, Integer> queryBuilder = getAlarmDao().queryBuilder();
            queryBuilder.where().eq("uri", id);
            alarms = queryBuilder.query();
            if (alarms != null && !alarms.isEmpty()) {
                // Only the first row matching the uri is returned; null when none match or the
                // query throws.
                alarm = alarms.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return alarm;
    }

    @Override
    public Alarm getCurrentAlarm() {
        try {
            Calendar currentTime = Calendar.getInstance();
            // Minutes since midnight: at 14:30 this is 14 * 60 + 30 = 870.
            int currentSecond = currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE);
            QueryBuilder<Alarm, Integer> queryBuilder = getAlarmDao().queryBuilder().orderBy("alarmMinute", true);
            queryBuilder.where().eq("isActiveAlarm", true);
            List<Alarm> alarms = queryBuilder.query();
            if (alarms != null && !alarms.isEmpty()) {
                for (Alarm alarm : alarms) {
                    // Strictly later only: with the value 870, an alarm at minute 870 is skipped
                    // and one at 875 is returned.
                    if (alarm.getAlarmMinute() > currentSecond)
                        return alarm;
                }
                // No active alarm is later today, so this wraps to the earliest active alarm, the
                // next one to fire tomorrow.
                return alarms.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<Alarm> getAllAlarms() {
        List<Alarm> alarms = null;
        try {
            QueryBuilder<Alarm, Integer> queryBuilder = getAlarmDao().queryBuilder().orderBy("alarmMinute", true);
            // Only active alarms are returned, earliest minute first; null rather than an empty
            // list if the query throws.
            queryBuilder.where().eq("isActiveAlarm", true);
            alarms = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return alarms;
    }
}
