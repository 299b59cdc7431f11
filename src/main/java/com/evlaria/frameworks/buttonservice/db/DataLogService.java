package com.evlaria.frameworks.buttonservice.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A session log of the button service (sync, OTA, setup) kept for upload: its JSON content,
 * keyed by the start epoch of the session.
 */
@DatabaseTable(tableName = "dataLogService")
public class DataLogService {
    /**
     * The id is given by the caller, not generated, so createOrUpdate with an existing id replaces
     * that row.
     */
    @DatabaseField(id = true)
    private long id;
    @DatabaseField
    private int status;
    @DatabaseField
    private String content;
    @DatabaseField
    private int type;
    @DatabaseField
    private long startTime;
    @DatabaseField
    private long updatedAt;

    /**
     * The no-argument constructor lets ORMLite build rows it reads.
     */
    DataLogService() {
    }

    public DataLogService(long id, int status, String content, int type, long startTime, long updatedAt) {
        this.id = id;
        this.status = status;
        this.content = content;
        this.type = type;
        this.startTime = startTime;
        this.updatedAt = updatedAt;
    }
}
