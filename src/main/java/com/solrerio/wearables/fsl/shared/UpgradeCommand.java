package com.solrerio.wearables.fsl.shared;

import android.database.sqlite.SQLiteDatabase;

/**
 * One schema step of a provider's database, run when the stored version is below the step's key.
 */
public interface UpgradeCommand {

    /**
     * SQLiteOpenHelper runs this inside its upgrade transaction, so an exception here rolls the
     * version back.
     */
    void execute(SQLiteDatabase db);
}
