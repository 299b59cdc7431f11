/*
 * Wraps a pending request for the pinObject table: the public constructor gives it a random UUID
 * as key, keeps its tag and its creation time in milliseconds, and turns the data into JSON with
 * Gson.
 */
package com.portfolio.platform.model;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A request kept until the server has taken it: its kind (tag) and its data as JSON.
 */
@DatabaseTable(tableName = "pinObject")
public class PinObject {
    @DatabaseField(id = true)
    private String uuid;
    @DatabaseField(index = true)
    private String tag;
    @DatabaseField
    private String jsonData;
    @DatabaseField
    private long createdAt;

    /**
     * No-argument constructor for ORMLite, which creates the instance itself when reading rows.
     */
    PinObject() {
    }

    public PinObject(String tag, Object data) {
        this.uuid = UUID.randomUUID().toString();
        this.tag = tag;
        this.jsonData = new Gson().toJson(data);
        this.createdAt = System.currentTimeMillis();
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getJsonData() {
        return this.jsonData;
    }
}
