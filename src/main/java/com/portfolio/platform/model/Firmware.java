package com.portfolio.platform.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A firmware image for a device model: downloaded from the server (url and checksum) or
 * embedded in the app as a raw resource.
 */
@DatabaseTable(tableName = "firmware")
public class Firmware {
    /**
     * The device model is the primary key, so there is one firmware row per device model.
     */
    @DatabaseField(id = true)
    private String deviceModel;
    @DatabaseField
    private String versionNumber;
    @DatabaseField
    private String downloadUrl;
    @DatabaseField
    private String checksum;
    /**
     * These fields are transient, so neither the database nor Gson keeps them. A stored or
     * downloaded firmware always reads back as not embedded, resource 0.
     */
    private transient boolean embedded;
    private transient int resourceId;

    public Firmware() {
    }

    /**
     * A firmware image of the app's raw resources.
     */
    public Firmware(String versionNumber, boolean embedded, int resourceId) {
        this.versionNumber = versionNumber;
        this.embedded = embedded;
        this.resourceId = resourceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getVersionNumber() {
        return this.versionNumber;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public boolean isEmbedded() {
        return this.embedded;
    }

    public int getResourceId() {
        return this.resourceId;
    }
}
