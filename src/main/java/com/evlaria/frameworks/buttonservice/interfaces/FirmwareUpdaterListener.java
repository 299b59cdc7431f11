/*
 * Listener that receives firmware update state as a raw byte array.
 */
package com.evlaria.frameworks.buttonservice.interfaces;

public interface FirmwareUpdaterListener {
    void onUpdateFirmware(byte[] otaState);
}
