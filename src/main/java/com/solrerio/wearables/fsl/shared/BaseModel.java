package com.solrerio.wearables.fsl.shared;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Base of the stored models: the row id that the database assigns on first save.
 */
public class BaseModel implements Serializable {
    /**
     * 0 until the first save. The column is named id, not dbRowId.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    protected int dbRowId;

    public int getDbRowId() {
        return this.dbRowId;
    }
}
