/*
 * ChartValue tied to a SleepSegment. Its startTime is read from the clock when the object is
 * created, and nothing here changes it afterwards.
 */
package com.solrerio;

import java.util.Calendar;

public class SleepStageValue extends ChartValue
{
    SleepSegment stage;
    private long startTime = Calendar.getInstance().getTimeInMillis();

    public SleepStageValue(float value)
    {
        super(value);
    }

    public SleepSegment getStage()
    {
        return stage;
    }

    public void setStage(SleepSegment stage)
    {
        this.stage = stage;
    }

    public long getStartTime()
    {
        return startTime;
    }

}
