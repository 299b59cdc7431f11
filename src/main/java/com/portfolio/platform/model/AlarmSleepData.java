package com.portfolio.platform.model;

import java.util.Date;

/**
 * A sleep span around an alarm: its start and end, and their display texts.
 */
public class AlarmSleepData {
    /**
     * Only getters are shown here. The text forms are kept beside the dates and are not derived
     * from them.
     */
    private Date startTime;
    private Date endTime;
    private String stringStartTime;
    private String stringEndTime;

    public Date getStartTime() {
        return this.startTime;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public String getStringStartTime() {
        return this.stringStartTime;
    }

    public String getStringEndTime() {
        return this.stringEndTime;
    }
}
