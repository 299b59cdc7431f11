/*
 * A stored sleep session that keeps the values first recorded beside a second set that starts as a
 * copy and is the only set with setters. The provider keys sessions by realEndTime, and that value
 * has no setter, so a session saved again with the same end replaces its row instead of adding
 * one. setDbRowId lets the provider give a new object the id of the row it replaces.
 */
package com.solrerio.wearables.fsl.sleep;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

import org.joda.time.DateTime;

/**
 * One sleep session. The real* values are what the watch (or the user) recorded; the edited*
 * values start equal to them and are the ones the user may change. Times are in seconds, the
 * date is the end time in milliseconds and day the date string of that end.
 */
@DatabaseTable(tableName = "sleepSession")
public class MFSleepSession extends BaseModel {
    /**
     * A long, unlike the int second fields, because an end time in milliseconds is too large for
     * an int.
     */
    @DatabaseField
    private long date;
    @DatabaseField
    private int timezoneOffset;
    @DatabaseField
    private String day;
    @DatabaseField
    private String deviceSerialNumber;
    @DatabaseField
    private int createdAt;
    @DatabaseField
    private int editedAt;
    @DatabaseField
    private double sleepQuality;
    @DatabaseField
    private int source;
    @DatabaseField
    private boolean manual;
    @DatabaseField
    private int realStartTime;
    @DatabaseField
    private int realEndTime;
    @DatabaseField
    private int realSleepMinutes;
    @DatabaseField
    private String realSleepStateDistInMinute;
    @DatabaseField
    private int editedStartTime;
    @DatabaseField
    private int editedEndTime;
    @DatabaseField
    private int editedSleepMinutes;
    @DatabaseField
    private String editedSleepStateDistInMinute;
    @DatabaseField
    private String sleepStates;
    /**
     * Persisted with ORMLite's DATE_TIME type for the Joda DateTime.
     */
    @DatabaseField(dataType = DataType.DATE_TIME)
    private DateTime updatedAt;

    /**
     * No-argument constructor that ORMLite uses when it reads rows back.
     */
    MFSleepSession() {
    }

    /**
     * A session synced from the watch.
     */
    public MFSleepSession(long date, int timezoneOffset, String day, String deviceSerialNumber, int createdAt, int editedAt, double sleepQuality, int source, int realStartTime, int realEndTime, int realSleepMinutes, String realSleepStateDistInMinute, String sleepStates, DateTime updatedAt) {
        this.date = date;
        this.timezoneOffset = timezoneOffset;
        this.day = day;
        this.deviceSerialNumber = deviceSerialNumber;
        this.createdAt = createdAt;
        this.editedAt = editedAt;
        this.sleepQuality = sleepQuality;
        this.source = source;
        this.realStartTime = realStartTime;
        this.realEndTime = realEndTime;
        this.realSleepMinutes = realSleepMinutes;
        this.realSleepStateDistInMinute = realSleepStateDistInMinute;
        // The edited set starts as a copy of the real set, so a session never edited reports its
        // recorded times, minutes and distribution either way.
        this.editedStartTime = realStartTime;
        this.editedEndTime = realEndTime;
        this.editedSleepMinutes = realSleepMinutes;
        this.editedSleepStateDistInMinute = realSleepStateDistInMinute;
        this.sleepStates = sleepStates;
        this.updatedAt = updatedAt;
    }

    /**
     * A session entered by the user, edited when created; manual tells whether it was typed in.
     */
    public MFSleepSession(long date, int timezoneOffset, String day, String deviceSerialNumber, int createdAt, double sleepQuality, int source, int realStartTime, int realEndTime, int realSleepMinutes, String realSleepStateDistInMinute, String sleepStates, DateTime updatedAt, boolean manual) {
        // createdAt is passed twice, so editedAt equals createdAt. The copy of the real values
        // into the edited ones still happens in the constructor called here.
        this(date, timezoneOffset, day, deviceSerialNumber, createdAt, createdAt, sleepQuality, source, realStartTime, realEndTime, realSleepMinutes, realSleepStateDistInMinute, sleepStates, updatedAt);
        // Only this constructor sets manual; the other leaves it false.
        this.manual = manual;
    }

    public void setDbRowId(int dbRowId) {
        // The provider's save copies in the id of the stored session with the same real end time.
        // That makes createOrUpdate update that row instead of inserting.
        this.dbRowId = dbRowId;
    }

    public long getDate() {
        return this.date;
    }

    public String getDay() {
        return this.day;
    }

    public int getSource() {
        return this.source;
    }

    public String getSleepStates() {
        return this.sleepStates;
    }

    public DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public int getRealStartTime() {
        return this.realStartTime;
    }

    /**
     * The provider uses this as its lookup key for replacing sessions.
     */
    public int getRealEndTime() {
        return this.realEndTime;
    }

    public int getRealSleepMinutes() {
        return this.realSleepMinutes;
    }

    public String getRealSleepStateDistInMinute() {
        return this.realSleepStateDistInMinute;
    }

    public int getEditedStartTime() {
        return this.editedStartTime;
    }

    /**
     * Changes only the edited set; the real start time stays as recorded.
     */
    public void setEditedStartTime(int editedStartTime) {
        this.editedStartTime = editedStartTime;
    }

    public int getEditedEndTime() {
        return this.editedEndTime;
    }

    public void setEditedEndTime(int editedEndTime) {
        this.editedEndTime = editedEndTime;
    }

    public int getEditedSleepMinutes() {
        return this.editedSleepMinutes;
    }

    /**
     * Set on its own: nothing here recomputes it from the edited start and end times or from the
     * edited distribution.
     */
    public void setEditedSleepMinutes(int editedSleepMinutes) {
        this.editedSleepMinutes = editedSleepMinutes;
    }

    public String getEditedSleepStateDistInMinute() {
        return this.editedSleepStateDistInMinute;
    }

    public void setEditedSleepStateDistInMinute(String editedSleepStateDistInMinute) {
        this.editedSleepStateDistInMinute = editedSleepStateDistInMinute;
    }
}
