/*
 * Stores the notification settings of one contact or app for one device family, both as an OrmLite
 * table row and as a Parcelable. The primary key is built from the family and the extraId, so
 * there is at most one row per pair. The hour -1 means unset, and isHourEmpty treats any negative
 * hour as unset. The parcel carries all six fields in declaration order. CREATOR fills them
 * through the package-private no-arg constructor, which OrmLite also uses to build rows.
 */
package com.portfolio.platform.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The hour the watch hands point to (or the color option stored in its place) when a
 * notification of one contact or app (extraId) arrives on a device family; -1 when no hour is
 * set. vibrationOnly notifies with vibration alone.
 */
@DatabaseTable(tableName = "hourNotification")
public class HourNotification implements Parcelable {
    /**
     * The primary key. The public constructor builds it as deviceFamily + ":" + extraId, for
     * example family Q and extraId 42 give "Q:42".
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String extraId;
    @DatabaseField
    private String deviceFamily;
    /**
     * Defaults to -1 so a row created without an hour counts as empty.
     */
    @DatabaseField
    private int hour = -1;
    @DatabaseField
    private boolean vibrationOnly;
    @DatabaseField
    private boolean isDefault;

    /**
     * Package-private. OrmLite and CREATOR use it and then set the fields themselves.
     */
    HourNotification() {
    }

    public HourNotification(int hour, boolean vibrationOnly, String extraId, String deviceFamily) {
        // String concatenation turns a null part into the text "null", for example "null:42",
        // rather than failing.
        this.id = deviceFamily + ":" + extraId;
        this.hour = hour;
        this.vibrationOnly = vibrationOnly;
        this.extraId = extraId;
        this.deviceFamily = deviceFamily;
    }

    public String getId() {
        return this.id;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * Any negative value counts as empty, not only -1.
     */
    public boolean isHourEmpty() {
        return this.hour < 0;
    }

    public boolean isVibrationOnly() {
        return this.vibrationOnly;
    }

    public void setVibrationOnly(boolean vibrationOnly) {
        this.vibrationOnly = vibrationOnly;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.extraId);
        dest.writeString(this.deviceFamily);
        dest.writeInt(this.hour);
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(this.vibrationOnly ? 1 : 0);
        dest.writeInt(this.isDefault ? 1 : 0);
    }

    public static final Creator<HourNotification> CREATOR = new Creator<HourNotification>() {
        @Override
        public HourNotification createFromParcel(Parcel in) {
            // The fields are read in the same order writeToParcel wrote them: id, extraId, family,
            // hour, then the two flags.
            HourNotification notification = new HourNotification();
            notification.id = in.readString();
            notification.extraId = in.readString();
            notification.deviceFamily = in.readString();
            notification.hour = in.readInt();
            notification.vibrationOnly = in.readInt() == 1;
            notification.isDefault = in.readInt() == 1;
            return notification;
        }

        @Override
        public HourNotification[] newArray(int size) {
            return new HourNotification[size];
        }
    };
}
