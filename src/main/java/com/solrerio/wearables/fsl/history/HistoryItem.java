package com.solrerio.wearables.fsl.history;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An entry of the device history.
 */
@DatabaseTable(tableName = "historyItem")
public class HistoryItem {
    /**
     * The only column; new rows get their ids on create.
     */
    @DatabaseField(generatedId = true)
    private long id;
}
