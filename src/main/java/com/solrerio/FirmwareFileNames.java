package com.solrerio;

/**
 * Names of the downloaded firmware files in the app's files directory.
 */
public class FirmwareFileNames {

    /**
     * Version "1.2" gives "firmware_1.2.bin", and null gives "firmware_null.bin".
     */
    public static String getName(String versionNumber) {
        return "firmware_" + versionNumber + ".bin";
    }
}
