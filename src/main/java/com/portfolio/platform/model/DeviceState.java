package com.portfolio.platform.model;

/**
 * The event of a watch that is reported to the server with its time.
 */
public enum DeviceState {
    /**
     * Each event matches one last-event time field of DeviceModel.
     */
    Connected,
    Disconnected,
    FirmwareUpdate,
    RecoveryModeStart,
    RecoveryModeEnd
}
