/*
 * Maps one row per device, keyed by the deviceId column, which holds the device serial, and keeps
 * the unsupported action codes as a Gson JSON list. getUnsupportedAction parses the text again on
 * every call, so changes to the list it returns are never stored; setUnsupportedAction replaces
 * the whole text.
 */
package com.portfolio.platform.model.link;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The link actions that one device cannot run, stored as a JSON list of action codes.
 */
@DatabaseTable(tableName = "unsupportedAction")
public class UnsupportedAction {
    @DatabaseField(id = true, columnName = "deviceId")
    private String deviceSerial;
    @DatabaseField(columnName = "unsupportedActions")
    private String unsupportedActions;
    @DatabaseField
    private String checksum;
    @DatabaseField
    private String createdTime;
    @DatabaseField
    private String updatedTime;

    public String getDeviceSerial() {
        return this.deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public List<Integer> getUnsupportedAction() {
        List<Integer> actions = this.unsupportedActions == null ? null
                : new Gson().<List<Integer>>fromJson(this.unsupportedActions, new TypeToken<List<Integer>>() {
                }.getType());
        // A row with no stored list, or with the JSON text null, gives a new empty list instead of
        // null.
        return actions == null ? new ArrayList<Integer>() : actions;
    }

    public void setUnsupportedAction(List<Integer> unsupportedAction) {
        // Passing null stores the text null, which getUnsupportedAction later reads as an empty
        // list.
        this.unsupportedActions = new Gson().toJson(unsupportedAction);
    }
}
