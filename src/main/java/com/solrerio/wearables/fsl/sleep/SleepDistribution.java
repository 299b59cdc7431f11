package com.solrerio.wearables.fsl.sleep;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Minutes awake, in light sleep and in deep sleep; stored as a JSON string such as
 * {"awake":30,"light":300,"deep":120}.
 */
public class SleepDistribution {
    private int awake;
    private int light;
    private int deep;

    public SleepDistribution(int awake, int light, int deep) {
        this.awake = awake;
        this.light = light;
        this.deep = deep;
    }

    /**
     * Parses a stored distribution; null for an empty or unreadable string.
     */
    public static SleepDistribution getSleepDistributionByString(String distribution) {
        try {
            // Gson maps by field names, so renaming a field loses those values from stored
            // strings. A missing key leaves that field 0.
            return new Gson().fromJson(distribution, SleepDistribution.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * This distribution as the stored JSON string.
     */
    public String getSleepDistribution() {
        // A new Gson per call. With the example in the class comment, the total is 30 + 300 + 120
        // = 450.
        return new Gson().toJson(this);
    }

    /**
     * All minutes of the distribution, awake ones included.
     */
    public int getTotalMinuteBySleepDistribution() {
        return this.awake + this.light + this.deep;
    }

    public int getAwake() {
        return this.awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public int getLight() {
        return this.light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getDeep() {
        return this.deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }
}
