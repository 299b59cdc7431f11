/*
 * Records the step goal set on one calendar day as an ORMLite row with a generated id. The date
 * parts and steps are fixed by the public constructor and have no setters.
 */
package com.solrerio.wearables.fsl.fitness;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The step goal set for one day (month 1-based); it holds until a later day sets another.
 */
@DatabaseTable(tableName = "dailyGoal")
public class DailyGoal {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private int year;
    @DatabaseField
    private int month;
    @DatabaseField
    private int day;
    @DatabaseField
    private int steps;

    /**
     * Used by ORMLite to build objects read from the table, which it then fills field by field.
     */
    DailyGoal() {
    }

    public DailyGoal(int year, int month, int day, int steps) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.steps = steps;
    }

    public int getYear() {
        return this.year;
    }

    public int getMonth() {
        return this.month;
    }

    public int getDay() {
        return this.day;
    }

    public int getSteps() {
        return this.steps;
    }
}
