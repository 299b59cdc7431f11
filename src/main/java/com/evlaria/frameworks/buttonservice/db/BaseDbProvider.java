package com.evlaria.frameworks.buttonservice.db;

import android.content.Context;

import java.util.Map;

/**
 * The button service's providers: the shared ORMLite base, with this package's UpgradeCommand.
 */
public abstract class BaseDbProvider extends com.solrerio.wearables.fsl.shared.BaseDbProvider {

    public BaseDbProvider(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * This is redeclared so that upgrades are keyed with this package's UpgradeCommand type.
     */
    @Override
    protected abstract Map<Integer, UpgradeCommand> getDbUpgrades();
}
