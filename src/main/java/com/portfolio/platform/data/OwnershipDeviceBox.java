package com.portfolio.platform.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Who owns each device seen by the current scan, as the server answered: pairing a device that
 * another account owns takes it over (UploadDeviceStateHelper).
 */
public class OwnershipDeviceBox {
    private static final OwnershipDeviceBox instance = new OwnershipDeviceBox();
    private final Map<String, OwnerShip> owners = new HashMap<>();

    public enum OwnerShip {
        None, MyOwn, OtherOwn
    }

    public static OwnershipDeviceBox getInstance() {
        return instance;
    }

    /**
     * Forgets what the earlier scans learned.
     */
    public synchronized void reset() {
        owners.clear();
    }

    public synchronized void pushDeviceSerial(OwnerShip ownerShip, String serial) {
        // Serials are stored upper-cased, so pushes and lookups match whatever case they came in.
        owners.put(serial.toUpperCase(), ownerShip);
    }

    public synchronized boolean isOwnBy(OwnerShip ownerShip, String serial) {
        // A null serial, or one never pushed, matches no OwnerShip, not even None, because get
        // returns null.
        return serial != null && owners.get(serial.toUpperCase()) == ownerShip;
    }
}
