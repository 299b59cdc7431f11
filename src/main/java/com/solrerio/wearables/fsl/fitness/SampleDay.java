/*
 * Stores one day's activity total as an ORMLite row: year, month and day, the step count as a
 * double and the step goal as an int, all set once through the public constructor.
 */
package com.solrerio.wearables.fsl.fitness;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Activity totals of one day (month 1-based) with the step goal of that day.
 */
@DatabaseTable(tableName = "sampleDay")
public class SampleDay {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private int year;
    @DatabaseField
    private int month;
    @DatabaseField
    private int day;
    @DatabaseField
    private double steps;
    @DatabaseField
    private int stepGoal;

    /**
     * Used by ORMLite to build objects read from the table, which it then fills field by field.
     */
    SampleDay() {
    }

    public SampleDay(int year, int month, int day, double steps, int stepGoal) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.steps = steps;
        this.stepGoal = stepGoal;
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

    public double getSteps() {
        return this.steps;
    }

    public int getStepGoal() {
        return this.stepGoal;
    }
}
