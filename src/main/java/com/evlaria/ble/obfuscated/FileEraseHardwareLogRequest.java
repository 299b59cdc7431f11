/*
 * Asks the device to erase its hardware log by giving the inherited erase request a file type of
 * 16, its only difference from the activity erase.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

public class FileEraseHardwareLogRequest extends FileEraseRequest {
    @Override
    public String getRequestName() {
        return "fileEraseHardwareLog";
    }

    public void buildRequestData() {
        super.setFileType((short) 16);
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.FILE_ERASE_HARDWARE_LOG;
    }
}
