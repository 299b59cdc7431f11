/*
 * Holds one goal-summary entry as decoded from a server reply, with getSummary turning it into the
 * local GoalTrackingSummary model. Fields are set by Gson or the setters; getSummary copies only
 * the statistic fields and the two timestamps.
 */
package com.portfolio.platform.response.goalTracking;

import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;

import java.util.Date;

public class MFGoalSummaryParse {
    private String objectId;
    private String goalId;
    private String owner;
    private int goalsMet;
    private int totalDuration;
    private float average;
    private int bestStreak;
    private int day;
    /**
     * Plain java.util.Date rather than DateTime, so the DateTime adapter registered in the
     * response parsers does not apply to these two fields.
     */
    private Date createdAt;
    private Date updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getGoalsMet() {
        return goalsMet;
    }

    public void setGoalsMet(int goalsMet) {
        this.goalsMet = goalsMet;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public int getBestStreak() {
        return bestStreak;
    }

    public void setBestStreak(int bestStreak) {
        this.bestStreak = bestStreak;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * objectId, goalId and owner are not copied into the summary.
     */
    public GoalTrackingSummary getSummary() {
        GoalTrackingSummary summary = new GoalTrackingSummary();
        summary.setDate(day);
        summary.setGoalsMet(goalsMet);
        summary.setAverage(average);
        summary.setTotalDuration(totalDuration);
        summary.setBestStreak(bestStreak);
        // getTime gives milliseconds since the epoch; if createdAt or updatedAt is null, this call
        // throws NullPointerException.
        summary.setCreatedAt(createdAt.getTime());
        summary.setUpdatedAt(updatedAt.getTime());
        return summary;
    }
}
