/*
 * Declares a database upgrade step that applies its changes to an open SQLite database.
 */
package com.evlaria.frameworks.buttonservice.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Upgrade command interface.
 */
public interface UpgradeCommand extends com.solrerio.wearables.fsl.shared.UpgradeCommand {

    public abstract void execute(SQLiteDatabase db);
}
