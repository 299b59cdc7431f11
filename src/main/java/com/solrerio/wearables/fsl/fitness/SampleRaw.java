package com.solrerio.wearables.fsl.fitness;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Activity measured over one stretch of time: steps, calories and distance.
 */
@DatabaseTable(tableName = "sampleRaw")
public class SampleRaw {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private Date startTime;
    @DatabaseField
    private Date endTime;
    @DatabaseField
    private double steps;
    @DatabaseField
    private double calories;
    @DatabaseField
    private double distance;
    /**
     * A FitnessSourceType ordinal: 0 for Device, 1 for User.
     */
    @DatabaseField
    private int sourceType;
    /**
     * Serial of the watch for Device records.
     */
    @DatabaseField
    private String deviceSerial;

    /**
     * ORMLite builds rows through this constructor.
     */
    SampleRaw() {
    }

    /**
     * A record of a source (a FitnessSourceType ordinal) and, for a watch, its serial number.
     */
    public SampleRaw(Date startTime, Date endTime, double steps, double calories, double distance, int sourceType, String deviceSerial) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
        this.sourceType = sourceType;
        this.deviceSerial = deviceSerial;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public double getSteps() {
        return this.steps;
    }

    public double getCalories() {
        return this.calories;
    }

    public double getDistance() {
        return this.distance;
    }

    /**
     * Length of the stretch in milliseconds.
     */
    public long getDuration() {
        // Fails when either time is null and is negative when the end precedes the start; 10:00 to
        // 10:15 gives 900000.
        return this.endTime.getTime() - this.startTime.getTime();
    }
}
