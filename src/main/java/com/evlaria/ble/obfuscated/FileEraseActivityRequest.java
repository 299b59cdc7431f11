/*
 * Asks the device to erase its activity file by giving the inherited erase request a file type of
 * 256.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

public class FileEraseActivityRequest extends FileEraseRequest {
    @Override
    public String getRequestName() {
        return "fileEraseActivity";
    }

    public void buildRequestData() {
        super.setFileType((short) 256);
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.FILE_ERASE_ACTIVITY;
    }
}
