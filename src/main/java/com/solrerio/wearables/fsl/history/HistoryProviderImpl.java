/*
 * Opens an ORMLite SQLite file whose only table holds history items, at schema version 1 with no
 * upgrade steps. It adds no queries beyond the base provider's.
 */
package com.solrerio.wearables.fsl.history;

import android.content.Context;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.util.Map;

/**
 * ORMLite store of the device history.
 */
public class HistoryProviderImpl extends BaseDbProvider implements HistoryProvider {

    public HistoryProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{HistoryItem.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        // Null makes the base helper's upgrade loop run nothing.
        return null;
    }
}
