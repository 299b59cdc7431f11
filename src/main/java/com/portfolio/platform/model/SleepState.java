/*
 * Lists three sleep stages, each carrying a fixed integer code 0 to 2, which getState returns.
 */
package com.portfolio.platform.model;

public enum SleepState {
    SLEEP_DEEP(0),
    SLEEP_LIGHT(1),
    SLEEP_AWAKE(2);
    
    private int state;

    SleepState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}
