/*
 * Abstract base with no state, extended by micro-app settings such as MCStopWatchSetting.
 */
package com.evlaria.frameworks.buttonservice.model.mcsetting;

public abstract class MCSetting {
    public MCSetting() {
    }
}
