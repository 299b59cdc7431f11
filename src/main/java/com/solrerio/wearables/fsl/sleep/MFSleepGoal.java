package com.solrerio.wearables.fsl.sleep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The sleep goal in minutes that applies from a day on, one row per day.
 */
@DatabaseTable(tableName = "sleepGoal")
public class MFSleepGoal {
    /**
     * Primary key, so saving a goal for an existing date replaces it. Dates must sort as strings
     * in calendar order, because the newest goal is found by ordering on this column.
     */
    @DatabaseField(id = true)
    private String date;
    @DatabaseField
    private int goalMinutes;
    @DatabaseField
    private int timezoneOffset;

    MFSleepGoal() {
    }

    public MFSleepGoal(String date, int goalMinutes, int timezoneOffset) {
        this.date = date;
        this.goalMinutes = goalMinutes;
        this.timezoneOffset = timezoneOffset;
    }

    public String getDate() {
        return this.date;
    }

    public int getGoalMinutes() {
        return this.goalMinutes;
    }
}
