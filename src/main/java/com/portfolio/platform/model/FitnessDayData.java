package com.portfolio.platform.model;

/**
 * Activity totals of one day as the server sends them (read from JSON).
 */
public class FitnessDayData {
    private String date;
    /**
     * Steps are read as a double. Missing keys read 0.
     */
    private double steps;
    private int stepGoal;

    /**
     * The day, yyyy-MM-dd.
     */
    public String getDate() {
        return this.date;
    }

    public double getSteps() {
        return this.steps;
    }

    public int getStepGoal() {
        return this.stepGoal;
    }
}
