/*
 * Holds one watch's record as a plain bean that ORMLite maps to the device table by reflection,
 * one column per annotated field, keyed by the device id. The watch-list load saves each server
 * device into the user's device store and matches stored devices against server devices by
 * getDeviceId. Most fields have only a setter, so the app writes them and they are read back only
 * through reflection, as ORMLite and JSON serialization do; owner and mode have only a getter, so
 * only such reading fills them.
 */
package com.portfolio.platform.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A paired watch as stored on the phone and sent to the server (field names are the JSON keys):
 * identity, firmware and battery state, and the phone it was last used with.
 */
@DatabaseTable(tableName = "device")
public class DeviceModel {
    /**
     * ORMLite treats this as the id column, so the table holds at most one row per device id; the
     * watch-list load calls equals on this value to match stored and server devices, so a stored
     * device needs a non-null id.
     */
    @DatabaseField(id = true)
    private String deviceId;
    @DatabaseField
    private String owner;
    @DatabaseField
    private String macAddress;
    @DatabaseField
    private String sku;
    @DatabaseField
    private String deviceType;
    @DatabaseField
    private String productDisplayName;
    @DatabaseField
    private String firmwareRevision;
    @DatabaseField
    private String hardwareRevision;
    @DatabaseField
    private String softwareRevision;
    @DatabaseField
    private String manufacturer;
    /**
     * Stays 0 until it is set or read from a stored or received record, since an int field cannot
     * be null.
     */
    @DatabaseField
    private int batteryLevel;
    /**
     * Has no setter here, so its value comes only from a database row or JSON.
     */
    @DatabaseField
    private int mode;
    /**
     * The host fields, like the event times below, are plain strings, so ORMLite stores whatever
     * text the setter was given without parsing it.
     */
    @DatabaseField
    private String hostMaker;
    @DatabaseField
    private String hostModel;
    @DatabaseField
    private String hostOS;
    @DatabaseField
    private String hostOSVersion;
    @DatabaseField
    private String hostSystemLanguage;
    @DatabaseField
    private String hostSystemLocale;
    /**
     * No time format is checked here: each of these holds the exact text passed to its setter.
     */
    @DatabaseField
    private String lastConnection;
    @DatabaseField
    private String lastDisconnection;
    @DatabaseField
    private String lastFirmwareUpdate;
    @DatabaseField
    private String lastRecoveryModeStart;
    @DatabaseField
    private String lastRecoveryModeEnd;
    @DatabaseField
    private String createdAt;
    @DatabaseField
    private String updateAt;

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * With no setter, owner is filled only when the record is read from the database or from JSON.
     */
    public String getOwner() {
        return this.owner;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSku() {
        return this.sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public String getFirmwareRevision() {
        return this.firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    /**
     * The only way this class lets the app set softwareRevision, which has no getter here.
     */
    public void setSoftwreRevision(String softwareRevision) {
        this.softwareRevision = softwareRevision;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getMode() {
        return this.mode;
    }

    public void setHostMaker(String hostMaker) {
        this.hostMaker = hostMaker;
    }

    public void setHostModel(String hostModel) {
        this.hostModel = hostModel;
    }

    public void setHostOS(String hostOS) {
        this.hostOS = hostOS;
    }

    public void setHostOSVersion(String hostOSVersion) {
        this.hostOSVersion = hostOSVersion;
    }

    public void setHostSystemLanguage(String hostSystemLanguage) {
        this.hostSystemLanguage = hostSystemLanguage;
    }

    public void setHostSystemLocale(String hostSystemLocale) {
        this.hostSystemLocale = hostSystemLocale;
    }

    public void setLastConnection(String lastConnection) {
        this.lastConnection = lastConnection;
    }

    public void setLastDisconnection(String lastDisconnection) {
        this.lastDisconnection = lastDisconnection;
    }

    public void setLastFirmwareUpdate(String lastFirmwareUpdate) {
        this.lastFirmwareUpdate = lastFirmwareUpdate;
    }

    public void setLastRecoveryModeStart(String lastRecoveryModeStart) {
        this.lastRecoveryModeStart = lastRecoveryModeStart;
    }

    public void setLastRecoveryModeEnd(String lastRecoveryModeEnd) {
        this.lastRecoveryModeEnd = lastRecoveryModeEnd;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
}
