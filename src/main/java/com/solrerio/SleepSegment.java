/*
 * One sleep-state interval between two index positions in a session, with its state, normal,
 * stored and highlight colours, and a touch area. buildSegments turns an ordered list of state
 * changes into segments that each run from one change to the next. Duration is always endIndex −
 * startIndex and is recomputed when endIndex changes. Segments sort by start index.
 */
package com.solrerio;

import android.graphics.RectF;

import com.evlaria.chart.models.WrapperSleepStateChange;

import java.util.ArrayList;
import java.util.List;

public class SleepSegment extends ChartValue {


    public static final int LIGHT = 1;
    public static final int AWAKE = 0;

    private int endIndex;
    private int startIndex;
    private int state;
    private int sessionNumber;
    /**
     * Shadows ChartValue's colour; getColor and setColor are overridden to use this field.
     */
    private int color;
    private int highlightColor;
    /**
     * setColor writes both colour fields, while setStoredColor changes only this copy.
     */
    private int storedColor;
    private long duration;
    private RectF touchBounds;

    public SleepSegment(int endIndex, int startIndex, int state, int sessionNumber) {
        // The duration also becomes the ChartValue value and label.
        super(endIndex - startIndex);
        this.endIndex = endIndex;
        this.startIndex = startIndex;
        this.state = state;
        this.sessionNumber = sessionNumber;
        this.duration = endIndex - startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
        // Keeps duration in step: start 10 with a new end of 25 gives 15. startIndex has no
        // setter, so this is the only place duration changes.
        this.duration = this.endIndex - startIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getState() {
        return state;
    }

    public int getSessionNumber() {
        return sessionNumber;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        this.storedColor = color;
    }

    @Override
    public int getColor() {
        return this.color;
    }

    public void setStoredColor(int storedColor) {
        this.storedColor = storedColor;
    }

    public int getStoredColor() {
        return this.storedColor;
    }


    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The area that a touch selects this segment in: its column over the whole chart height.
     */
    public void setTouchBounds(RectF touchBounds) {
        this.touchBounds = touchBounds;
    }

    public RectF getTouchBounds() {
        return touchBounds;
    }

    public static List<SleepSegment> buildSegments(List<WrapperSleepStateChange> list, int sessionNumber, int baseMilliseconds) {
        List<SleepSegment> result = new ArrayList<SleepSegment>();
        WrapperSleepStateChange endItem;
        WrapperSleepStateChange changeItem;
        int length = list.size();

        // Fewer than two changes gives an empty list. Changes at 0 (state 0), 10 (state 1) and 25
        // give [0,10) awake and [10,25) light; the last change only closes the previous segment.
        if (length > 1) {
            for (int i = 0; i < length - 1; i++) {
                changeItem = list.get(i);
                endItem = list.get(i + 1);
                SleepSegment s = new SleepSegment(endItem.getIndex(), changeItem.getIndex(), changeItem.getState(), sessionNumber);
                // Every segment gets the same start time. The 1000L makes the multiply long, so it
                // cannot overflow int.
                s.setStartTime(baseMilliseconds * 1000L);
                result.add(s);
            }
        }
        return result;
    }

    @Override
    public int compareTo(Object another) {
        long anotherStartIndex = 0;
        // Anything that is not a SleepSegment is compared as if its start index were 0.
        if (another instanceof SleepSegment)
            anotherStartIndex = ((SleepSegment) another).getStartIndex();

        return (int) (this.startIndex - anotherStartIndex);
    }


    private long startTime;
    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

}
