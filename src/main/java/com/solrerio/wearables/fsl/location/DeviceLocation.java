/*
 * A stored sighting of one device: its serial, coordinates and timestamp, one row per sighting.
 */
package com.solrerio.wearables.fsl.location;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Where a device was last seen, and when (milliseconds).
 */
@DatabaseTable(tableName = "deviceLocation")
public class DeviceLocation implements Serializable {
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Not unique, so many rows can share one serial. The location lookup filters on this column.
     */
    @DatabaseField
    private String deviceSerial;
    @DatabaseField
    private double latitude;
    @DatabaseField
    private double longitude;
    /**
     * Orders the rows of one serial so the provider finds the latest first.
     */
    @DatabaseField
    private long timeStamp;

    /**
     * No-argument constructor that ORMLite uses to build rows it reads back.
     */
    DeviceLocation() {
    }

    public DeviceLocation(String deviceSerial, double latitude, double longitude, long timeStamp) {
        this.deviceSerial = deviceSerial;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }
}
