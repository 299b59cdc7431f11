/*
 * Keeps paired devices, gesture-to-action mappings, saved mapping sets, supported SKUs and
 * per-device unsupported actions in one SQLite database, reached through ORMLite DAOs, and
 * migrates its schema step by step up to version 10. Mapping rows are keyed by device family name
 * plus gesture, so each family holds one row per gesture. Mapping sets are stored per numeric
 * family value. Saving an active set deactivates the family's other sets, replaces the family's
 * mapping rows with the set's list and hands them to LinkMappingCache. Database errors are logged
 * and swallowed: reads then return null or an empty list, and writes return false or nothing.
 */
package com.solrerio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.gson.Gson;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.SKUModel;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.UnsupportedAction;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class receives the database name and the version, entity list and upgrade map from the
 * overrides below. Every DAO is taken from its databaseHelper field.
 */
public class DeviceMappingDbProvider extends BaseDbProvider implements DeviceMappingStore {
    private static final String TAG = DeviceMappingDbProvider.class.getSimpleName();
    /**
     * Holds the name given to the constructor. It is only read by getDbName.
     */
    private String dbName;

    public DeviceMappingDbProvider(Context context, String name) {
        super(context, name);
        this.dbName = name;
    }

    public String getDbName() {
        return this.dbName;
    }

    @Override
    protected int getDbVersion() {
        // Equals the highest key in getDbUpgrades, which is 10. Raising it needs a matching put
        // there for the new version.
        return 10;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        // These five entity classes are the ones whose DAOs are fetched below. Each one maps to a
        // table that the upgrade commands create or alter.
        return new Class[]{DeviceModel.class, Mapping.class, FavoriteMappingSet.class, SKUModel.class, UnsupportedAction.class};
    }

    /**
     * Each DAO getter asks databaseHelper on every call. All of them throw SQLException, and every
     * caller in this class catches it.
     */
    private Dao<DeviceModel, Integer> getDeviceDao() throws SQLException {
        return this.databaseHelper.getDao(DeviceModel.class);
    }

    private Dao<Mapping, Integer> getMappingDao() throws SQLException {
        return this.databaseHelper.getDao(Mapping.class);
    }

    private Dao<FavoriteMappingSet, Integer> getMappingSetDao() throws SQLException {
        return this.databaseHelper.getDao(FavoriteMappingSet.class);
    }

    private Dao<SKUModel, Integer> getSkuDao() throws SQLException {
        return this.databaseHelper.getDao(SKUModel.class);
    }

    private Dao<UnsupportedAction, Integer> getUnsupportedActionDao() throws SQLException {
        return this.databaseHelper.getDao(UnsupportedAction.class);
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        // Anonymous HashMap filled in its instance initializer. Each key is the schema version its
        // command brings the database to, and the keys run from 2 to 10 with none skipped.
        return new HashMap<Integer, UpgradeCommand>() {
            {
                // Versions 2 and 3 only add nullable text columns to the device table, so rows
                // already there get null for createdAt and macAddress.
                put(2, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase database) {
                        MFLogger.d(DeviceMappingDbProvider.TAG, "Upgrade database to version=2");
                        database.execSQL("ALTER TABLE device ADD COLUMN createdAt VARCHAR");
                    }
                });
                put(3, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase database) {
                        MFLogger.d(DeviceMappingDbProvider.TAG, "Upgrade database to version=3");
                        database.execSQL("ALTER TABLE device ADD COLUMN macAddress VARCHAR");
                    }
                });
                put(4, new UpgradeCommand() {
                    @Override
                    public void execute(final SQLiteDatabase database) {
                        // The rebuild below runs in an AsyncTask, so this execute returns before
                        // the mapping table has been copied and swapped.
                        MFLogger.d(DeviceMappingDbProvider.TAG, "Upgrade database to version=4");
                        // Rebuild the mapping table with a string primary key
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                try {
                                    // Distinct query over six columns. Rows that agree in all six
                                    // collapse into one, and any other columns of the old table
                                    // are not carried over.
                                    Cursor cursor = database.query(true, "mapping", new String[]{"objectId", "updatedAt", "gesture", "action", "deviceId", "extraInfo"}, null, null, null, null, null, null);
                                    List<Mapping> mappings = new ArrayList<>();
                                    if (cursor != null) {
                                        // On an empty table moveToFirst leaves the cursor after
                                        // the last row, so the loop body never runs. An empty copy
                                        // table then still replaces the old one.
                                        cursor.moveToFirst();
                                        while (!cursor.isAfterLast()) {
                                            String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
                                            String updatedAt = cursor.getString(cursor.getColumnIndex("updatedAt"));
                                            int gesture = cursor.getInt(cursor.getColumnIndex("gesture"));
                                            int action = cursor.getInt(cursor.getColumnIndex("action"));
                                            String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                                            String extraInfo = cursor.getString(cursor.getColumnIndex("extraInfo"));
                                            Mapping mapping = new Mapping();
                                            mapping.setAction(action);
                                            mapping.setDeviceId(deviceId);
                                            // Null text read from the old row becomes an empty
                                            // string. The copy table therefore never holds null in
                                            // extraInfo, objectId or updatedAt.
                                            if (extraInfo == null) {
                                                extraInfo = "";
                                            }
                                            mapping.setExtraInfo(extraInfo);
                                            // The stored int becomes a Gesture here, and getValue
                                            // turns it back into an int when the copy row is
                                            // written.
                                            mapping.setGesture(Gesture.fromInt(gesture));
                                            if (objectId == null) {
                                                objectId = "";
                                            }
                                            mapping.setObjectId(objectId);
                                            if (updatedAt == null) {
                                                updatedAt = "";
                                            }
                                            mapping.setUpdatedAt(updatedAt);
                                            mappings.add(mapping);
                                            cursor.moveToNext();
                                        }
                                        cursor.close();
                                    }
                                    // The copy table is created, filled, and then swapped in by
                                    // drop and rename, because the primary key of an existing
                                    // table cannot be changed in place.
                                    // One transaction: a failure leaves the old table as it was.
                                    database.beginTransaction();
                                    database.execSQL("CREATE TABLE mapping_copy (id VARCHAR PRIMARY KEY, deviceId VARCHAR, action INTEGER, extraInfo VARCHAR, gesture INTEGER, objectId VARCHAR, updatedAt VARCHAR);");
                                    for (Mapping mapping : mappings) {
                                        ContentValues values = new ContentValues();
                                        values.put("id", mapping.getId());
                                        values.put("action", Integer.valueOf(mapping.getAction()));
                                        values.put("deviceId", mapping.getDeviceId());
                                        values.put("extraInfo", mapping.getExtraInfo());
                                        values.put("objectId", mapping.getObjectId());
                                        values.put("updatedAt", mapping.getUpdatedAt());
                                        values.put("gesture", Integer.valueOf(mapping.getGesture().getValue()));
                                        // SQLiteDatabase.insert returns -1 instead of throwing
                                        // when a row is rejected. A bad row is skipped and the
                                        // transaction carries on.
                                        database.insert("mapping_copy", null, values);
                                    }
                                    database.execSQL("DROP TABLE mapping;");
                                    database.execSQL("ALTER TABLE mapping_copy RENAME TO mapping;");
                                    // The transaction is marked successful only when create, every
                                    // insert, drop and rename have all run. Otherwise
                                    // endTransaction rolls every step back.
                                    database.setTransactionSuccessful();
                                } catch (Exception e) {
                                    MFLogger.e(DeviceMappingDbProvider.TAG, "Error inside " + DeviceMappingDbProvider.TAG + ".upgrade - e=" + e);
                                } finally {
                                    // The guard is needed because an exception thrown while
                                    // reading the cursor happens before beginTransaction, when
                                    // there is no transaction to end.
                                    if (database.inTransaction()) {
                                        database.endTransaction();
                                    }
                                }
                                return null;
                            }
                        }.execute(new Void[0]);
                    }
                });
                put(5, new UpgradeCommand() {
                    @Override
                    public void execute(final SQLiteDatabase database) {
                        // Version 5 reruns the rebuild so that each row gets an id and a family
                        // derived from its deviceId.
                        MFLogger.d(DeviceMappingDbProvider.TAG, "Upgrade database to version=5");
                        // The column is added here; the rebuilt table below also declares it, so it
                        // is present after the drop and rename.
                        database.execSQL("ALTER TABLE mapping ADD COLUMN deviceFamily VARCHAR");
                        // Rebuild the mapping table with ids made of device family and gesture
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                try {
                                    // The column added just above is not read here. The family is
                                    // worked out again from each row's deviceId.
                                    Cursor cursor = database.query(true, "mapping", new String[]{"objectId", "updatedAt", "gesture", "action", "deviceId", "extraInfo"}, null, null, null, null, null, null);
                                    List<Mapping> mappings = new ArrayList<>();
                                    if (cursor != null) {
                                        cursor.moveToFirst();
                                        while (!cursor.isAfterLast()) {
                                            String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
                                            String updatedAt = cursor.getString(cursor.getColumnIndex("updatedAt"));
                                            int gesture = cursor.getInt(cursor.getColumnIndex("gesture"));
                                            int action = cursor.getInt(cursor.getColumnIndex("action"));
                                            String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                                            String extraInfo = cursor.getString(cursor.getColumnIndex("extraInfo"));
                                            String deviceFamily = DeviceHelper.getDeviceFamily(deviceId).name();
                                            Mapping mapping = new Mapping();
                                            mapping.setAction(action);
                                            mapping.setDeviceId(deviceId);
                                            // The id is the family name followed by the gesture
                                            // int; for a family named F and gesture 2 it is "F2".
                                            // Two devices of one family with the same gesture
                                            // yield the same id. The second insert is then
                                            // rejected by the primary key, insert returns -1, and
                                            // only the first row survives.
                                            mapping.setId(deviceFamily + gesture);
                                            if (extraInfo == null) {
                                                extraInfo = "";
                                            }
                                            mapping.setExtraInfo(extraInfo);
                                            mapping.setGesture(Gesture.fromInt(gesture));
                                            if (objectId == null) {
                                                objectId = "";
                                            }
                                            mapping.setObjectId(objectId);
                                            if (updatedAt == null) {
                                                updatedAt = "";
                                            }
                                            mapping.setUpdatedAt(updatedAt);
                                            mapping.setDeviceFamily(deviceFamily);
                                            mappings.add(mapping);
                                            cursor.moveToNext();
                                        }
                                        cursor.close();
                                    }
                                    // One transaction: a failure leaves the old table as it was.
                                    database.beginTransaction();
                                    // The copy declares deviceFamily, so the column still exists
                                    // after the drop and rename.
                                    database.execSQL("CREATE TABLE mapping_copy (id VARCHAR PRIMARY KEY, deviceId VARCHAR, action INTEGER, extraInfo VARCHAR, gesture INTEGER, objectId VARCHAR, updatedAt VARCHAR, deviceFamily VARCHAR);");
                                    for (Mapping mapping : mappings) {
                                        ContentValues values = new ContentValues();
                                        values.put("id", mapping.getId());
                                        values.put("action", Integer.valueOf(mapping.getAction()));
                                        values.put("deviceId", mapping.getDeviceId());
                                        values.put("extraInfo", mapping.getExtraInfo());
                                        values.put("objectId", mapping.getObjectId());
                                        values.put("updatedAt", mapping.getUpdatedAt());
                                        values.put("gesture", Integer.valueOf(mapping.getGesture().getValue()));
                                        values.put("deviceFamily", mapping.getDeviceFamily());
                                        database.insert("mapping_copy", null, values);
                                    }
                                    database.execSQL("DROP TABLE mapping;");
                                    database.execSQL("ALTER TABLE mapping_copy RENAME TO mapping;");
                                    database.setTransactionSuccessful();
                                } catch (Exception e) {
                                    MFLogger.e(DeviceMappingDbProvider.TAG, "Error inside " + DeviceMappingDbProvider.TAG + ".upgrade - e=" + e);
                                } finally {
                                    if (database.inTransaction()) {
                                        database.endTransaction();
                                    }
                                }
                                return null;
                            }
                        }.execute(new Void[0]);
                    }
                });
                // Versions 6, 7 and 10 create their tables outright, and versions 8 and 9 then
                // widen favoriteMappingSet.
                put(6, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase database) {
                        // deviceFamily is an INTEGER column here, which matches the getValue()
                        // numbers used by the mapping set queries below. The mapping table instead
                        // stores the family's enum name.
                        database.execSQL("CREATE TABLE favoriteMappingSet (id VARCHAR PRIMARY KEY, listMappingJson VARCHAR, name VARCHAR, createAt BIGINT, updatedAt BIGINT, deviceFamily INTEGER, isActive INTEGER, type INTEGER);");
                    }
                });
                put(7, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase database) {
                        // The SKU table is keyed by the sku string. saveSkus only writes models
                        // whose sku is not empty.
                        database.execSQL("CREATE TABLE SKU (sku VARCHAR PRIMARY KEY, serialNumberPrefix VARCHAR, deviceName VARCHAR, groupName VARCHAR, gender VARCHAR, createdAt VARCHAR, updatedAt VARCHAR, deviceType VARCHAR);");
                    }
                });
                put(8, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase database) {
                        MFLogger.d(DeviceMappingDbProvider.TAG, "Upgrade database to version=8");
                        // objectId is the column getMappingSetByObjectId matches on when
                        // addOrUpdateMappingSet looks for an existing set.
                        database.execSQL("ALTER TABLE favoriteMappingSet ADD COLUMN objectId VARCHAR;");
                    }
                });
                put(9, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase database) {
                        MFLogger.d(DeviceMappingDbProvider.TAG, "Upgrade database to version=9");
                        database.execSQL("ALTER TABLE favoriteMappingSet ADD COLUMN localizedName VARCHAR;");
                        database.execSQL("ALTER TABLE favoriteMappingSet ADD COLUMN subName VARCHAR;");
                        database.execSQL("ALTER TABLE favoriteMappingSet ADD COLUMN localizedSubName VARCHAR;");
                        database.execSQL("ALTER TABLE favoriteMappingSet ADD COLUMN checksum VARCHAR;");
                        database.execSQL("ALTER TABLE favoriteMappingSet ADD COLUMN thumbnail VARCHAR;");
                    }
                });
                put(10, new UpgradeCommand() {
                    @Override
                    public void execute(SQLiteDatabase database) {
                        // Keyed by deviceId, so each device has at most one row.
                        // addUnsupportedAction replaces that row through createOrUpdate.
                        database.execSQL("CREATE TABLE unsupportedAction (deviceId VARCHAR PRIMARY KEY, unsupportedActions VARCHAR, checksum VARCHAR, createdTime VARCHAR, updatedTime VARCHAR);");
                    }
                });
            }
        };
    }

    /**
     * Merges the incoming model with the stored record of the same deviceId before writing it. A
     * null model is only logged.
     */
    @Override
    public void saveDevice(DeviceModel deviceModel) {
        if (deviceModel != null) {
            try {
                // The MAC address comes from the model, or, when that is empty, from the device
                // profile that DeviceHelper holds for the deviceId. If both are empty, the model's
                // own value is left as it is.
                String macAdress = deviceModel.getMacAddress();
                if (TextUtils.isEmpty(deviceModel.getMacAddress())) {
                    EvlariaDeviceProfile deviceByDeviceSerial = DeviceHelper.getInstance().getDeviceProfile(deviceModel.getDeviceId());
                    if (deviceByDeviceSerial != null) {
                        macAdress = deviceByDeviceSerial.getAddress();
                    }
                }
                MFLogger.d(TAG, "---Inside .addOrUpdateDevice deviceId: " + deviceModel.getDeviceId() + ", macAddress=" + deviceModel.getMacAddress() + ", mode: " + deviceModel.getMode() + " fwVersion: " + deviceModel.getFirmwareRevision() + " batLevel: " + deviceModel.getBatteryLevel());
                // The stored record is read first so that fields missing from the incoming model
                // can be filled in from it.
                DeviceModel deviceById = getDeviceById(deviceModel.getDeviceId());
                // An empty firmware revision is replaced by the stored one, so a save without
                // firmware data does not blank it.
                if (deviceById != null && TextUtils.isEmpty(deviceModel.getFirmwareRevision())) {
                    deviceModel.setFirmwareRevision(deviceById.getFirmwareRevision());
                }
                // With no stored row, or with a positive battery level, createdAt is reset to now.
                // With a stored row and a level of 0 or below, the stored level is kept instead:
                // incoming 0 with stored 64 saves 64.
                if (deviceById == null || deviceModel.getBatteryLevel() > 0) {
                    deviceModel.setCreatedAt(String.valueOf(DateHelper.formatDate(new Date())));
                } else {
                    deviceModel.setBatteryLevel(deviceById.getBatteryLevel());
                }
                // Levels above 100 are cut to 100, so 130 is saved as 100. Negative levels are not
                // changed here.
                if (deviceModel.getBatteryLevel() > 100) {
                    deviceModel.setBatteryLevel(100);
                }
                if (!TextUtils.isEmpty(macAdress)) {
                    deviceModel.setMacAddress(macAdress);
                }
                // updateAt is set to now on every successful pass, whatever else changed.
                deviceModel.setUpdateAt(String.valueOf(DateHelper.formatDate(new Date())));
                getDeviceDao().createOrUpdate(deviceModel);
            } catch (Exception e) {
                // Any failure, including a DAO error, is only logged, and the caller gets no
                // signal.
                MFLogger.e(TAG, "Error inside " + TAG + ".addDevice - e=" + e);
            }
        } else {
            MFLogger.e(TAG, "Can't add or update null device");
        }
    }

    /**
     * Only a positive level for a known device is written; 0, a negative level or an unknown id
     * does nothing. The write goes through saveDevice, so the clamp to 100 and the createdAt reset
     * apply.
     */
    @Override
    public void setDeviceSyncState(String deviceId, int batteryLevel) {
        DeviceModel device = getDeviceById(deviceId);
        if (device != null && batteryLevel > 0) {
            device.setBatteryLevel(batteryLevel);
            saveDevice(device);
        }
    }

    @Override
    public DeviceModel getDeviceById(String deviceId) {
        DeviceModel deviceObj = null;
        // An empty id is only logged and the query still runs. The result is the first row with
        // that deviceId, or null.
        if (TextUtils.isEmpty(deviceId)) {
            MFLogger.e(TAG, "Error when get device, deviceId " + deviceId);
        }
        try {
            MFLogger.d(TAG, "---Inside .getDeviceById deviceId: " + deviceId);
            QueryBuilder<DeviceModel, Integer> queryDevice = getDeviceDao().queryBuilder();
            queryDevice.where().eq("deviceId", deviceId);
            deviceObj = queryDevice.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".getDeviceById - e=" + e);
        }
        return deviceObj;
    }

    @Override
    public void deleteDeviceById(String deviceId) {
        // As with the read, an empty id is only logged. Every row whose deviceId matches is
        // deleted.
        if (TextUtils.isEmpty(deviceId)) {
            MFLogger.e(TAG, "Error when deleteAlarm device, deviceId " + deviceId);
        }
        try {
            MFLogger.d(TAG, "---Inside .removeDevice deviceId: " + deviceId);
            DeleteBuilder<DeviceModel, Integer> deleteDeviceBuilder = getDeviceDao().deleteBuilder();
            deleteDeviceBuilder.where().eq("deviceId", deviceId);
            deleteDeviceBuilder.delete();
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".removeDevice - e=" + e);
        }
    }

    @Override
    public List<DeviceModel> getDevices() {
        // This list is returned only when the query fails, so callers always get a list.
        List<DeviceModel> deviceModelList = new ArrayList<>();
        try {
            Dao<DeviceModel, Integer> deviceDao = getDeviceDao();
            // The prepared query has no where clause, so it returns every device row.
            return getDeviceDao().query(deviceDao.queryBuilder().prepare());
        } catch (Exception e) {
            MFLogger.e(TAG, "Error when get all device " + e);
            return deviceModelList;
        }
    }

    /**
     * A null mapping is ignored. The lookup by deviceId and gesture is used only to carry the
     * stored extra info over.
     */
    @Override
    public void saveMapping(Mapping mapping) {
        if (mapping != null) {
            Mapping currentMapping = getMappingByGesture(mapping.getDeviceId(), mapping.getGesture());
            MFLogger.d(TAG, ".addOrUpdateMapping mapping: " + mapping.getDeviceId() + " action: " + mapping.getAction() + " getGestures: " + mapping.getGesture() + " extraInfo: " + mapping.getExtraInfo());
            try {
                if (currentMapping != null) {
                    // When the action is 505 and the incoming extra info is empty, the stored
                    // extra info is kept rather than cleared.
                    if (mapping.getAction() == 505 && TextUtils.isEmpty(mapping.getExtraInfo())) {
                        mapping.setExtraInfo(currentMapping.getExtraInfo());
                    }
                    // Both branches build the same id, the family name followed by the gesture.
                    // Saving a mapping for another device of the same family with the same gesture
                    // therefore overwrites the row through createOrUpdate.
                    mapping.setId(DeviceHelper.getDeviceFamily(mapping.getDeviceId()).name() + mapping.getGesture());
                } else {
                    mapping.setId(DeviceHelper.getDeviceFamily(mapping.getDeviceId()).name() + mapping.getGesture());
                }
                // The family is stored as the enum name, which is the form that getMappings
                // compares against.
                mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(mapping.getDeviceId()).name());
                // Action 3001 gets Celsius weather settings as its extra info
                if (mapping.getAction() == 3001) {
                    mapping.setExtraInfo(new Gson().toJson(new WeatherSettings(WeatherSettings.TEMP_UNIT.CELSIUS)));
                }
                getMappingDao().createOrUpdate(mapping);
            } catch (Exception e2) {
                MFLogger.e(TAG, ".addOrUpdateMapping - e=" + e2.toString());
            }
        }
    }

    /**
     * Rows are matched by the family that DeviceIdentityUtils derives from the id, not by
     * deviceId. Mappings saved for any device of that family are returned.
     */
    @Override
    public List<Mapping> getMappingsByDeviceId(String deviceId) {
        MFLogger.d(TAG, "---Inside .getAllMapping deviceId: " + deviceId);
        List<Mapping> mappingList = new ArrayList<>();
        try {
            QueryBuilder<Mapping, Integer> queryMappingBuilder = getMappingDao().queryBuilder();
            queryMappingBuilder.where().eq("deviceFamily", DeviceIdentityUtils.getDeviceFamily(deviceId));
            mappingList = queryMappingBuilder.query();
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".getAllMapping - e=" + e);
        }
        return mappingList;
    }

    /**
     * Compares the column with the enum name. A null family throws inside the try, and the empty
     * list is returned.
     */
    @Override
    public List<Mapping> getMappings(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, "getMappingsByDeviceFamily - deviceFamily=" + deviceFamily);
        List<Mapping> mappingList = new ArrayList<>();
        try {
            QueryBuilder<Mapping, Integer> queryMappingBuilder = getMappingDao().queryBuilder();
            queryMappingBuilder.where().eq("deviceFamily", deviceFamily.name());
            mappingList = queryMappingBuilder.query();
        } catch (Exception e) {
            MFLogger.e(TAG, "getMappingsByDeviceFamily - ex=" + e.toString());
        }
        return mappingList;
    }

    /**
     * Matches both deviceId and gesture and returns the first row, or null. Any query error also
     * gives null.
     */
    public Mapping getMappingByGesture(String deviceId, Gesture getGestures) {
        MFLogger.d(TAG, "---Inside .getMappingByGesture deviceId: " + deviceId + " getGestures: " + getGestures);
        Mapping mapping = null;
        try {
            QueryBuilder<Mapping, Integer> queryMappingBuilder = getMappingDao().queryBuilder();
            queryMappingBuilder.where().eq("deviceId", deviceId).and().eq("gesture", getGestures);
            mapping = queryMappingBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".getMappingByGesture - e=" + e);
        }
        return mapping;
    }

    /**
     * Deletes by the deviceId column, while getMappingsByDeviceId reads by family. Rows of other
     * devices in the same family are left alone here.
     */
    @Override
    public void deleteMappingsByDeviceId(String deviceId) {
        MFLogger.d(TAG, ".clearAllMapping - deviceId=" + deviceId);
        try {
            DeleteBuilder<Mapping, Integer> deleteMappingBuilder = getMappingDao().deleteBuilder();
            deleteMappingBuilder.where().eq("deviceId", deviceId);
            deleteMappingBuilder.delete();
        } catch (Exception e) {
            MFLogger.e(TAG, ".clearAllMapping - e=" + e.toString());
        }
    }

    /**
     * Deletes the family's mapping rows. addOrUpdateMappingSet calls it before writing the list of
     * a set that is active.
     */
    @Override
    public void clearMappings(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, ".clearAllMapping - deviceFamily=" + deviceFamily);
        try {
            DeleteBuilder<Mapping, Integer> deleteMappingBuilder = getMappingDao().deleteBuilder();
            deleteMappingBuilder.where().eq("deviceFamily", deviceFamily);
            deleteMappingBuilder.delete();
        } catch (Exception e) {
            MFLogger.e(TAG, ".clearAllMapping - e=" + e.toString());
        }
    }

    /**
     * Returns false for a null set or when any step throws, and true otherwise. Steps that ran
     * before a failure stay written.
     */
    @Override
    public boolean addOrUpdateMappingSet(FavoriteMappingSet mappingSet) {
        if (mappingSet == null) {
            return false;
        }
        boolean z = true;
        MFLogger.d(TAG, ".addOrUpdateMappingSet - mappingSetId=" + mappingSet.getId() + ", deviceFamily=" + mappingSet.getDeviceFamily() + ", isActive=" + mappingSet.isActive() + ", objectId=" + mappingSet.getObjectId());
        try {
            // Before a USER_NOT_SAVED set is saved, every set of that type in its family is
            // deleted. After a successful save only the newest one of that type remains.
            if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                deleteMappingSetByType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED, mappingSet.getDeviceFamily());
            }
            // A stored set with the same objectId lends its id, so createOrUpdate updates that row
            // instead of adding a second one. An empty objectId finds nothing, and the set's own
            // id is kept.
            FavoriteMappingSet existingMappingSet = getMappingSetByObjectId(mappingSet.getObjectId());
            if (existingMappingSet != null) {
                mappingSet.setId(existingMappingSet.getId());
            }
            // Other sets are deactivated before the save so that the family ends with this one
            // active. Each of them is written back through this method with isActive false, so
            // this branch does not run again for them.
            if (mappingSet.isActive()) {
                deactivateMappingSets(mappingSet.getDeviceFamily());
            }
            getMappingSetDao().createOrUpdate(mappingSet);
            // Only an active set rewrites mappings: the family's rows are cleared, each mapping in
            // the list is saved with updatedAt set to now, and the list is cached.
            if (mappingSet.isActive()) {
                clearMappings(mappingSet.getDeviceFamily());
                for (Mapping mapping : mappingSet.getMappingList()) {
                    mapping.setUpdatedAt(DateHelper.formatDate(Calendar.getInstance().getTime()));
                    saveMapping(mapping);
                }
                // The cache is keyed by the first mapping's deviceId. An empty list makes get(0)
                // throw after the set is saved and the family's mappings are cleared; the method
                // then returns false.
                LinkMappingCache.saveAutoMapping(((Mapping) mappingSet.getMappingList().get(0)).getDeviceId(), PortfolioApp.getInstance().convertMappings(mappingSet.getMappingList()));
            }
        } catch (Exception e) {
            MFLogger.e(TAG, ".addOrUpdateMappingSet - e=" + e.toString());
            z = false;
        }
        return z;
    }

    /**
     * Only the objectId of the argument is copied onto the stored set with the same id. Every
     * other field of the argument is ignored, and an unknown or empty id does nothing.
     */
    @Override
    public void updateMappingSetById(FavoriteMappingSet mappingSet) {
        if (mappingSet != null) {
            MFLogger.d(TAG, ".updateMappingSetById - mappingSetId=" + mappingSet.getId() + ", deviceFamily=" + mappingSet.getDeviceFamily() + ", isActive=" + mappingSet.isActive() + ", objectId=" + mappingSet.getObjectId());
            try {
                FavoriteMappingSet existingMappingSet = getMappingSetById2(mappingSet.getId());
                if (existingMappingSet != null) {
                    existingMappingSet.setObjectId(mappingSet.getObjectId());
                    getMappingSetDao().update(existingMappingSet);
                }
            } catch (Exception e) {
                MFLogger.e(TAG, ".updateMappingSetById - e=" + e.toString());
            }
        }
    }

    /**
     * Each matching set is removed through removeMappingSet. A failed removal is not reported, and
     * the loop moves on.
     */
    private void deleteMappingSetByType(FavoriteMappingSet.MappingSetType type, MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, "deleteMappingSetByType - type=" + type + ", deviceFamily=" + deviceFamily);
        List<FavoriteMappingSet> mappingSets = getMappingSetsByType(deviceFamily, type);
        if (mappingSets != null && !mappingSets.isEmpty()) {
            for (FavoriteMappingSet mappingSet : mappingSets) {
                removeMappingSet(mappingSet);
            }
        }
    }

    /**
     * An empty objectId returns null without a query, so sets without an objectId are never
     * matched.
     */
    private FavoriteMappingSet getMappingSetByObjectId(String objectId) {
        MFLogger.d(TAG, "getFavoriteMappingSetByObjectId - objectId=" + objectId);
        if (TextUtils.isEmpty(objectId)) {
            return null;
        }
        FavoriteMappingSet favoriteMappingSet;
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryFavoriteMappingSetBuilder = getMappingSetDao().queryBuilder();
            queryFavoriteMappingSetBuilder.where().eq("objectId", objectId);
            favoriteMappingSet = queryFavoriteMappingSetBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, "getFavoriteMappingSetByObjectId - ex=" + e.toString());
            favoriteMappingSet = null;
        }
        return favoriteMappingSet;
    }

    /**
     * Same query as getMappingSetById, except that an empty id returns null without reaching the
     * database.
     */
    private FavoriteMappingSet getMappingSetById2(String id) {
        MFLogger.d(TAG, "getFavoriteMappingSetById - id=" + id);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        FavoriteMappingSet favoriteMappingSet;
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryFavoriteMappingSetBuilder = getMappingSetDao().queryBuilder();
            queryFavoriteMappingSetBuilder.where().eq("id", id);
            favoriteMappingSet = queryFavoriteMappingSetBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, "getFavoriteMappingSetById - ex=" + e.toString());
            favoriteMappingSet = null;
        }
        return favoriteMappingSet;
    }

    /**
     * A null set is only logged.
     */
    @Override
    public void setActiveMappingSet(FavoriteMappingSet mappingSet) {
        // Forces the given set active and saves it through addOrUpdateMappingSet, which also rewrites
        // the family's mappings.
        MFLogger.d(TAG, ".setActiveMappingSet - mappingSet=" + mappingSet);
        if (mappingSet != null) {
            MFLogger.d(TAG, ".setActiveMappingSet - mappingSet.getMappingList()=" + mappingSet.getMappingList() + ", mappingsetId=" + mappingSet.getId());
            // Each set deactivated here is saved back through addOrUpdateMappingSet with isActive
            // false, so this does not recurse into another deactivation.
            deactivateMappingSets(mappingSet.getDeviceFamily());
            mappingSet.setActive(true);
            addOrUpdateMappingSet(mappingSet);
        }
    }

    /**
     * Every set of the family is saved as inactive, including the one a caller is about to
     * activate, which is then saved again as active. A USER_NOT_SAVED set passing through here
     * makes addOrUpdateMappingSet delete the sets of its type and then write it back.
     */
    public void deactivateMappingSets(MFDeviceFamily deviceFamily) {
        List<FavoriteMappingSet> mappingSets = getFavoriteMappingSets(deviceFamily);
        if (mappingSets != null) {
            for (FavoriteMappingSet tmpMappingSet : mappingSets) {
                tmpMappingSet.setActive(false);
                addOrUpdateMappingSet(tmpMappingSet);
            }
        }
    }

    /**
     * The family is matched by its numeric value, and the sets are ordered by name descending,
     * since orderBy with false means descending. An empty list is returned on error.
     */
    @Override
    public List<FavoriteMappingSet> getFavoriteMappingSets(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, ".getListMappingSetByDeviceFamily - deviceFamily=" + deviceFamily);
        List<FavoriteMappingSet> mappingSets = new ArrayList<>();
        try {
            Dao<FavoriteMappingSet, Integer> favoriteMappingSetDao = getMappingSetDao();
            QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = favoriteMappingSetDao.queryBuilder();
            queryBuilder.where().eq("deviceFamily", deviceFamily.getValue());
            queryBuilder.orderBy("name", false);
            mappingSets = favoriteMappingSetDao.query(queryBuilder.prepare());
        } catch (Exception e) {
            MFLogger.e(TAG, ".getListMappingSetByDeviceFamily - ex=" + e.toString());
            e.printStackTrace();
        }
        return mappingSets;
    }

    /**
     * Like getFavoriteMappingSets, with an extra match on the numeric type value.
     * deleteMappingSetByType uses it to find sets to remove.
     */
    @Override
    public List<FavoriteMappingSet> getMappingSetsByType(MFDeviceFamily deviceFamily, FavoriteMappingSet.MappingSetType type) {
        MFLogger.d(TAG, ".getListMappingSetByDeviceFamilyAndType - deviceFamily=" + deviceFamily + ", type=" + type);
        List<FavoriteMappingSet> mappingSets = new ArrayList<>();
        try {
            Dao<FavoriteMappingSet, Integer> favoriteMappingSetDao = getMappingSetDao();
            QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = favoriteMappingSetDao.queryBuilder();
            queryBuilder.where().eq("deviceFamily", deviceFamily.getValue()).and().eq("type", type.getValue());
            queryBuilder.orderBy("name", false);
            mappingSets = favoriteMappingSetDao.query(queryBuilder.prepare());
        } catch (Exception e) {
            MFLogger.e(TAG, ".getListMappingSetByDeviceFamilyAndType - ex=" + e.toString());
            e.printStackTrace();
        }
        return mappingSets;
    }

    /**
     * An unknown id gives a null set, which removeMappingSet turns into false.
     */
    @Override
    public boolean deleteMappingSetById(String mappingSetId) {
        MFLogger.d(TAG, ".deleteMappingSet - mappingSetId=" + mappingSetId);
        FavoriteMappingSet mappingSet = getMappingSetById(mappingSetId);
        return removeMappingSet(mappingSet);
    }

    /**
     * Only the set's own row is deleted. Mapping rows written while it was active stay in the
     * mapping table. Returns true when the delete runs without throwing.
     */
    @Override
    public boolean removeMappingSet(FavoriteMappingSet mappingSet) {
        MFLogger.d(TAG, ".deleteMappingSet - mappingSet=" + mappingSet);
        boolean result = false;
        if (mappingSet == null) {
            return false;
        }
        MFLogger.d(TAG, ".deleteMappingSet - mappingSet.getMappingList()=" + mappingSet.getMappingList());
        try {
            getMappingSetDao().delete(mappingSet);
            return true;
        } catch (Exception e) {
            MFLogger.e(TAG, ".deleteMappingSet - ex=" + e.toString());
            return result;
        }
    }

    /**
     * Returns false when the family has no DEFAULT set. Otherwise it returns the result of
     * removing the first one found.
     */
    @Override
    public boolean deleteDefaultMappingSet(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, ".deleteDefaultMappingSet - deviceFamily=" + deviceFamily);
        FavoriteMappingSet mappingSet = getDefaultMappingSet(deviceFamily);
        return mappingSet != null && removeMappingSet(mappingSet);
    }

    /**
     * Stops at the first failed removal and returns false; sets removed before it stay deleted. An
     * empty list returns true.
     */
    @Override
    public boolean deleteFeatureMappingSets(MFDeviceFamily deviceFamily) {
        boolean rowsDeleted = false;
        MFLogger.d(TAG, ".deleteFeatureMappingSet - deviceFamily=" + deviceFamily);
        List<FavoriteMappingSet> mappingSets = getMappingSetsForFamily(deviceFamily);
        for (int i = 0; i < mappingSets.size(); i++) {
            if (!removeMappingSet(mappingSets.get(i))) {
                return rowsDeleted;
            }
        }
        return true;
    }

    /**
     * Unlike getMappingSetById2, an empty id is still queried. The result is the first match, or
     * null.
     */
    @Override
    public FavoriteMappingSet getMappingSetById(String mappingSetId) {
        MFLogger.d(TAG, ".getMappingSetById - mappingSetId=" + mappingSetId);
        FavoriteMappingSet mappingSet = null;
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryFeatureMappingSetBuilder = getMappingSetDao().queryBuilder();
            queryFeatureMappingSetBuilder.where().eq("id", mappingSetId);
            mappingSet = queryFeatureMappingSetBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, ".getMappingSetById - ex=" + e.toString());
        }
        return mappingSet;
    }

    /**
     * Returns the first set in the family flagged active, or null. addOrUpdateMappingSet's
     * deactivation step normally keeps that to one per family.
     */
    @Override
    public FavoriteMappingSet getActiveMappingSet(MFDeviceFamily deviceFamily) {
        MFLogger.e(TAG, ".getActiveMappingSetByDeviceFamily - MFDeviceFamily=" + deviceFamily);
        FavoriteMappingSet mappingSet = null;
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryActiveMappingSetBuilder = getMappingSetDao().queryBuilder();
            queryActiveMappingSetBuilder.where().eq("isActive", Boolean.valueOf(true)).and().eq("deviceFamily", deviceFamily.getValue());
            mappingSet = queryActiveMappingSetBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, ".getActiveMappingSetByDeviceFamily - ex=" + e);
        }
        return mappingSet;
    }

    /**
     * Returns the family's FEATURE sets in query order. deleteFeatureMappingSets removes them one
     * by one.
     */
    @Override
    public List<FavoriteMappingSet> getMappingSetsForFamily(MFDeviceFamily deviceFamily) {
        MFLogger.e(TAG, ".getListFeatureMappingSetByDeviceFamily - MFDeviceFamily=" + deviceFamily);
        List<FavoriteMappingSet> mappingSets = new ArrayList<>();
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryFeatureMappingSetBuilder = getMappingSetDao().queryBuilder();
            queryFeatureMappingSetBuilder.where().eq("type", FavoriteMappingSet.MappingSetType.FEATURE.getValue()).and().eq("deviceFamily", deviceFamily.getValue());
            mappingSets = queryFeatureMappingSetBuilder.query();
        } catch (Exception e) {
            MFLogger.e(TAG, ".getListFeatureMappingSetByDeviceFamily - ex=" + e.toString());
        }
        return mappingSets;
    }

    /**
     * Returns the first DEFAULT set of the family, or null.
     */
    @Override
    public FavoriteMappingSet getDefaultMappingSet(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, ".getDefaultMappingSetByDeviceFamily - deviceFamily=" + deviceFamily);
        FavoriteMappingSet mappingSet = null;
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryDefaultMappingSetBuilder = getMappingSetDao().queryBuilder();
            queryDefaultMappingSetBuilder.where().eq("type", FavoriteMappingSet.MappingSetType.DEFAULT.getValue()).and().eq("deviceFamily", deviceFamily.getValue());
            mappingSet = queryDefaultMappingSetBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, ".getDefaultMappingSetByDeviceFamily - ex=" + e.toString());
        }
        return mappingSet;
    }

    /**
     * A null or empty list does nothing, and models with an empty sku are skipped. An exception
     * ends the loop, and the models already written stay, as there is no transaction.
     */
    @Override
    public void saveSkus(List<SKUModel> listSKUsSupported) {
        MFLogger.d(TAG, ".setListSKUsSupported");
        if (listSKUsSupported != null && !listSKUsSupported.isEmpty()) {
            try {
                for (SKUModel skuModel : listSKUsSupported) {
                    if (!TextUtils.isEmpty(skuModel.getSku())) {
                        getSkuDao().createOrUpdate(skuModel);
                    }
                }
            } catch (Exception e) {
                MFLogger.e(TAG, ".setListSKUsSupported - ex=" + e.toString());
            }
        }
    }

    /**
     * Returns every SKU row, or the empty list when the query fails.
     */
    @Override
    public List<SKUModel> getSkus() {
        MFLogger.e(TAG, ".getListSKUsSupported");
        List<SKUModel> skuModels = new ArrayList<>();
        try {
            return getSkuDao().queryBuilder().query();
        } catch (Exception e) {
            MFLogger.e(TAG, ".getListSKUsSupported - ex=" + e.toString());
            return skuModels;
        }
    }

    /**
     * The prefix is uppercased before matching, so only rows stored in uppercase can match. A null
     * prefix throws inside the try and yields null.
     */
    @Override
    public SKUModel getSkuBySerialNumberPrefix(String serialNumberPrefix) {
        MFLogger.e(TAG, ".getSKUModelBySerialNumberPrefix - serialNumberPrefix=" + serialNumberPrefix);
        SKUModel skuModel = null;
        try {
            String serialNumberPrefixFormat = serialNumberPrefix.toUpperCase();
            QueryBuilder<SKUModel, Integer> querySkuBuilder = getSkuDao().queryBuilder();
            querySkuBuilder.where().eq("serialNumberPrefix", serialNumberPrefixFormat);
            skuModel = querySkuBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, ".getSKUModelBySerialNumberPrefix - ex=" + e.toString());
        }
        return skuModel;
    }

    /**
     * The delete builder has no where clause, so every SKU row is removed. Returns false when the
     * delete throws.
     */
    @Override
    public boolean clearSkus() {
        MFLogger.d(TAG, ".clearListSKUsSupported");
        try {
            getSkuDao().deleteBuilder().delete();
            return true;
        } catch (Exception e) {
            MFLogger.e(TAG, ".clearListSKUsSupported - e=" + e.toString());
            return false;
        }
    }

    /**
     * Matches the deviceId column, which is the table's primary key, so at most one row comes
     * back.
     */
    @Override
    public UnsupportedAction getUnsupportedActionById(String serial) {
        MFLogger.e(TAG, "getUnsupportedAction - serial=" + serial);
        UnsupportedAction action = null;
        try {
            QueryBuilder<UnsupportedAction, Integer> queryUnsupportedActionBuilder = getUnsupportedActionDao().queryBuilder();
            queryUnsupportedActionBuilder.where().eq("deviceId", serial);
            action = queryUnsupportedActionBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, "getUnsupportedAction - ex=" + e.toString());
        }
        return action;
    }

    /**
     * A null action is ignored. Otherwise createOrUpdate inserts the row or replaces the one
     * stored for the same device.
     */
    @Override
    public void addUnsupportedAction(UnsupportedAction action) {
        if (action != null) {
            MFLogger.d(TAG, "addOrUpdateSupportedAction - serial=" + action.getDeviceSerial() + ", unsupportedAction=" + action.getUnsupportedAction());
            try {
                getUnsupportedActionDao().createOrUpdate(action);
            } catch (Exception e) {
                MFLogger.e(TAG, "addOrUpdateSupportedAction - ex=" + e.toString());
            }
        }
    }
}
