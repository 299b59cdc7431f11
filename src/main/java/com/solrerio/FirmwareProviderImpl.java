/*
 * Keeps Firmware records in an ORMLite database at version 1 with a single table, keyed by the
 * device model string. addOrUpdateFirmware writes through createOrUpdate, so saving a second
 * record for the same model replaces the first. getFirmwareByModel reads back by that same key.
 * SQL errors are logged and swallowed, so a failed write gives the caller no signal.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.portfolio.platform.model.Firmware;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.Map;

/**
 * ORMLite store of the downloaded firmware, one per device model.
 */
public class FirmwareProviderImpl extends BaseDbProvider implements FirmwareDataSource {
    private static final String TAG = FirmwareProviderImpl.class.getSimpleName();

    public FirmwareProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{Firmware.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    private Dao<Firmware, String> getFirmwareDao() throws SQLException {
        return this.databaseHelper.getDao(Firmware.class);
    }

    @Override
    public void addOrUpdateFirmware(Firmware firmware) {
        try {
            getFirmwareDao().createOrUpdate(firmware);
        } catch (SQLException e) {
            Log.e(TAG, ".addOrUpdateFirmware - e=" + e);
        }
    }

    @Override
    public Firmware getFirmwareByModel(String deviceModel) {
        try {
            // queryForId returns null when no row has this model, and the catch below also returns
            // null, so a caller cannot tell a missing firmware from a failed read.
            return getFirmwareDao().queryForId(deviceModel);
        } catch (SQLException e) {
            Log.e(TAG, ".getFirmwareByModel - e=" + e);
            return null;
        }
    }
}
