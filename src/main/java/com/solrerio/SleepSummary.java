/*
 * Collects a session's sleep segments. Each segment's duration is added to the total and to an
 * awake, light or deep bucket, and the segment is painted with that bucket's colour. Colours must
 * be set before addSegments, because accumulate copies them at that moment and later colour
 * changes do not recolour added segments. clear resets the segments and durations but keeps
 * startTime and the colours.
 */
package com.solrerio;

import java.util.ArrayList;
import java.util.List;

public class SleepSummary
{
    List<SleepSegment> segments;
    private long startTime = 0;
    private long totalDuration = 0;
    private long awakeDuration = 0;
    private long lightDuration = 0;
    private long deepDuration = 0;

    private int awakeColor = 0;
    private int lightColor = 0;
    private int deepColor = 0;

    public SleepSummary(long startTime)
    {
        this.startTime = startTime;
        segments = new ArrayList<SleepSegment>();
    }

    public List<SleepSegment> getSegments()
    {
        return segments;
    }

    private void accumulate(SleepSegment segment)
    {
        // State 0 counts as awake, 1 as light, and any other value as deep.
        if (segment.getState() == SleepSegment.AWAKE)
        {
            awakeDuration += segment.getDuration();
            segment.setColor(awakeColor);
        }
        else if (segment.getState() == SleepSegment.LIGHT)
        {
            lightDuration += segment.getDuration();
            segment.setColor(lightColor);
        }
        else
        {
            deepDuration += segment.getDuration();
            segment.setColor(deepColor);
        }
        // Every segment's highlight colour is the awake colour, whatever its state.
        segment.setHighlightColor(awakeColor);
    }

    public void clear()
    {
        segments.clear();
        totalDuration = 0;
        awakeDuration = 0;
        lightDuration = 0;
        deepDuration = 0;
    }

    public void addSegments(List<SleepSegment> segments)
    {
        for (SleepSegment s : segments)
        {
            // Durations 30, 50 and 20 give a total of 100.
            totalDuration += s.getDuration();
            accumulate(s);
        }
        // Stores the same segment objects the caller passed, not copies.
        this.segments.addAll(segments);
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getTotalDuration()
    {
        return totalDuration;
    }

    public long getAwakeMillis()
    {
        // Each duration unit is counted as one minute: 45 gives 2,700,000 ms. getTotalDuration
        // returns the raw unit count instead.
        return awakeDuration * 60000;
    }

    public long getDeepMillis()
    {
        return deepDuration * 60000;
    }

    public long getLightMillis()
    {
        return lightDuration * 60000;
    }

    public void setAwakeColor(int awakeColor)
    {
        this.awakeColor = awakeColor;
    }

    public void setLightColor(int lightColor)
    {
        this.lightColor = lightColor;
    }

    public void setDeepColor(int deepColor)
    {
        this.deepColor = deepColor;
    }


}
