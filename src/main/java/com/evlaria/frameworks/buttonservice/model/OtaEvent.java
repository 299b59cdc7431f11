/*
 * Immutable progress report for one device, identified by its serial; the percentage is a float,
 * so fractions such as 42.5 are kept.
 */
package com.evlaria.frameworks.buttonservice.model;

/**
 * Progress of a firmware update, in percent.
 */
public class OtaEvent {
    private final String serial;
    private final float process;

    public OtaEvent(String serial, float process) {
        this.serial = serial;
        this.process = process;
    }

    public String getSerial() {
        return serial;
    }

    public float getProcess() {
        return process;
    }
}
