package com.evlaria.frameworks.buttonservice.model;

/**
 * A change of sleep state at a minute of the night; stored as JSON with the sleep session.
 */
public class WrapperSleepStateChange {
    private int state;
    /**
     * Minute of the night at which the state starts; state codes are not interpreted here.
     */
    private long index;

    public WrapperSleepStateChange(int state, long index) {
        this.state = state;
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public long getIndex() {
        return index;
    }
}
