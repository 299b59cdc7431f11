/*
 * Keeps device sightings in their own SQLite file. Each save inserts a new row, and a lookup
 * returns the row with the greatest timestamp for a serial. SQLException is logged and swallowed,
 * so a failed save is silent and a failed read gives null.
 */
package com.solrerio.wearables.fsl.location;

import android.content.Context;
import android.util.Log;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.Map;

/**
 * ORMLite store of the device locations.
 */
public class LocationProviderImpl extends BaseDbProvider implements LocationProvider {

    public LocationProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{DeviceLocation.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    @Override
    public void saveDeviceLocation(DeviceLocation deviceLocation) {
        try {
            // create always inserts, so repeated saves for one device add rows and never replace
            // one.
            this.databaseHelper.getDao(DeviceLocation.class).create(deviceLocation);
        } catch (SQLException e) {
            Log.e(LocationProviderImpl.class.getSimpleName(), ".saveDeviceLocation - e=" + e);
        }
    }

    @Override
    public DeviceLocation getDeviceLocation(String deviceSerial) {
        try {
            // Sorts by timeStamp descending and keeps the first match. With timestamps 100 and 250
            // stored, the 250 row comes back, and a serial with no rows gives null.
            return this.databaseHelper.getDao(DeviceLocation.class).queryBuilder()
                    .orderBy("timeStamp", false).where().eq("deviceSerial", deviceSerial).queryForFirst();
        } catch (SQLException e) {
            Log.e(LocationProviderImpl.class.getSimpleName(), ".getDeviceLocation - e=" + e);
            return null;
        }
    }
}
