package com.evlaria.chart.models;

/**
 * A change to a sleep state at a minute of the session, as the daily sleep chart reads it (JSON).
 */
public class WrapperSleepStateChange {
    /**
     * No method changes these fields after the constructor.
     */
    private int state;
    private int index;

    public WrapperSleepStateChange(int state, int index) {
        this.state = state;
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public int getIndex() {
        return index;
    }
}
