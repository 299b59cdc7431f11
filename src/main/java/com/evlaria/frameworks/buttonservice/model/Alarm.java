/*
 * An alarm that is both an ORMLite row and a Parcelable. The repeat days live as one text column,
 * and getDays parses that text back into an int array. writeToParcel and CREATOR must keep the
 * same field order, or the fields are read back in the wrong slots.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A watch alarm at a minute of the day (hour * 60 + minute), keyed by its uri. Repeat days are
 * stored as text in the form of Arrays.toString, e.g. "[1, 2, 3]", or "null" for none.
 */
@DatabaseTable(tableName = "alarm")
public class Alarm implements Parcelable {
    /**
     * The primary key, so two alarms with the same uri are one row.
     */
    @DatabaseField(id = true)
    private String uri;
    @DatabaseField
    private String objectId;
    @DatabaseField
    private String createdAt;
    @DatabaseField
    private String updatedAt;
    @DatabaseField
    private String alarmTitle;
    @DatabaseField
    private int alarmMinute;
    /**
     * The column names differ from the field names, so renaming the fields does not change the
     * table.
     */
    @DatabaseField(columnName = "isActiveAlarm")
    private boolean active;
    @DatabaseField(columnName = "isRepeat")
    private boolean repeat;
    /**
     * Set only through setDays or the parcel, in the bracketed text form.
     */
    @DatabaseField
    private String days;

    public Alarm() {
    }

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getAlarmTitle() {
        return this.alarmTitle;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    public int getAlarmMinute() {
        return this.alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isRepeat() {
        return this.repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /**
     * The repeat days (1 to 7), or null when none are stored.
     */
    public int[] getDays() {
        // Null text, text shorter than two characters, or the literal "null" all give null, with
        // no days.
        if (this.days == null || this.days.length() < 2 || "null".equals(this.days)) {
            return null;
        }
        // The brackets are dropped. For example, "[1, 2, 3]" becomes "1, 2, 3", splits on commas,
        // and trims to {1, 2, 3}.
        String list = this.days.substring(1, this.days.length() - 1).trim();
        if (list.isEmpty()) {
            // "[]" gives an empty array, not null.
            return new int[0];
        }
        String[] items = list.split(",");
        int[] result = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            // An item that is not a number throws NumberFormatException.
            result[i] = Integer.parseInt(items[i].trim());
        }
        return result;
    }

    public void setDays(int[] days) {
        // A null array is stored as the text "null", which getDays reads back as null.
        this.days = java.util.Arrays.toString(days);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uri);
        dest.writeString(this.objectId);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.alarmTitle);
        dest.writeInt(this.alarmMinute);
        // Booleans travel as 1 or 0, and CREATOR treats only 1 as true.
        dest.writeInt(this.active ? 1 : 0);
        dest.writeInt(this.repeat ? 1 : 0);
        dest.writeString(this.days);
    }

    public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel in) {
            // Fields are read back in exactly the order writeToParcel wrote them.
            Alarm alarm = new Alarm();
            alarm.uri = in.readString();
            alarm.objectId = in.readString();
            alarm.createdAt = in.readString();
            alarm.updatedAt = in.readString();
            alarm.alarmTitle = in.readString();
            alarm.alarmMinute = in.readInt();
            alarm.active = in.readInt() == 1;
            alarm.repeat = in.readInt() == 1;
            alarm.days = in.readString();
            return alarm;
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };
}
