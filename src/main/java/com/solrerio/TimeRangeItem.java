/*
 * Chart item for a start–end span of long values, labelled "start_end" and ordered by end alone.
 * Two items with the same end compare equal whatever their starts. Callers may attach a FloatPoint
 * with setPoint.
 */
package com.solrerio;

public class TimeRangeItem extends ChartItem implements Comparable
{
    private FloatPoint point;
    private long start;
    private long end;

    public TimeRangeItem(long start, long end)
    {
        super(start + "_" + end);
        this.start = start;
        this.end = end;
    }

    @Override
    public int compareTo(Object another)
    {
        // The argument is cast without a check, so any other type throws ClassCastException.
        if (this.end > ((TimeRangeItem) another).getEnd())
        {
            return 1;
        }
        else if (this.end == ((TimeRangeItem) another).getEnd())
        {
            return 0;
        }
        return -1;
    }

    public long getEnd()
    {
        return end;
    }

    public void setEnd(long end)
    {
        this.end = end;
    }

    public long getStart()
    {
        return start;
    }

    public void setPoint(FloatPoint point)
    {
        this.point = point;
    }
}
