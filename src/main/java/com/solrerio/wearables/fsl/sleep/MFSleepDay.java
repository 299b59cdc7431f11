/*
 * One row per calendar day in the sleepDay table. Rows are built by the full constructor or loaded
 * by ORMLite through the package-private one. The date string is unique, so inserting a second row
 * for a day fails; setDbRowId lets a caller point an object at an existing row's id.
 */
package com.solrerio.wearables.fsl.sleep;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

import org.joda.time.DateTime;

/**
 * Sleep of one day: minutes asleep against the goal, and the distribution of sleep states.
 */
@DatabaseTable(tableName = "sleepDay")
public class MFSleepDay extends BaseModel {
    /**
     * Unique column, and the provider finds a day with an equality match on it.
     */
    @DatabaseField(unique = true)
    private String date;
    @DatabaseField
    private int timezoneOffset;
    @DatabaseField
    private int goalMinutes;
    @DatabaseField
    private int sleepMinutes;
    /**
     * The minutes per sleep state, kept as a single string column.
     */
    @DatabaseField
    private String sleepStateDistInMinute;
    /**
     * Tells ORMLite to persist the Joda DateTime with its DATE_TIME type.
     */
    @DatabaseField(dataType = DataType.DATE_TIME)
    private DateTime updatedAt;

    MFSleepDay() {
    }

    public MFSleepDay(String date, int timezoneOffset, int goalMinutes, int sleepMinutes, String sleepStateDistInMinute, DateTime updatedAt) {
        this.date = date;
        this.timezoneOffset = timezoneOffset;
        this.goalMinutes = goalMinutes;
        this.sleepMinutes = sleepMinutes;
        this.sleepStateDistInMinute = sleepStateDistInMinute;
        this.updatedAt = updatedAt;
    }

    public void setDbRowId(int dbRowId) {
        this.dbRowId = dbRowId;
    }

    public String getDate() {
        return this.date;
    }

    public int getGoalMinutes() {
        return this.goalMinutes;
    }

    public int getSleepMinutes() {
        return this.sleepMinutes;
    }

    /**
     * Changes only this object; the stored row changes when the object is saved again.
     */
    public void setSleepMinutes(int sleepMinutes) {
        this.sleepMinutes = sleepMinutes;
    }

    public String getSleepStateDistInMinute() {
        return this.sleepStateDistInMinute;
    }

    public void setSleepStateDistInMinute(String sleepStateDistInMinute) {
        this.sleepStateDistInMinute = sleepStateDistInMinute;
    }

    public DateTime getUpdatedAt() {
        return this.updatedAt;
    }
}
