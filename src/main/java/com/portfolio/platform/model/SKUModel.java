/*
 * Maps one row of the SKU table, keyed by the sku string, so the table holds at most one row per
 * SKU; only sku, deviceName and groupName can be read back through methods here.
 */
package com.portfolio.platform.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A supported watch model (SKU) and the serial number prefix that identifies it.
 */
@DatabaseTable(tableName = "SKU")
public class SKUModel {
    @DatabaseField(id = true)
    private String sku;
    @DatabaseField
    private String serialNumberPrefix;
    @DatabaseField
    private String deviceName;
    @DatabaseField
    private String groupName;
    @DatabaseField
    private String gender;
    @DatabaseField
    private String createdAt;
    @DatabaseField
    private String updatedAt;
    @DatabaseField
    private String deviceType;

    public String getSku() {
        return this.sku;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getGroupName() {
        return this.groupName;
    }
}
