package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.ShineProfile;

/**
 * The queue that runs operations on one watch's GATT connection: it writes the requests that an
 * operation sends, hands the writes' outcomes and the watch's notifications back to the operation
 * (BleOperation.onRequestSent, onNotificationReceived, onResponseTimedOut) and hears how each
 * operation ends.
 */
public interface ActionListener {
    /**
     * The watch whose connection this queue runs.
     */
    ShineProfile getProfile();

    /**
     * Writes request.getRequestData() to the characteristic request.getCharacteristicUUID().
     */
    void sendRequest(BleOperation operation, ShineRequest request);

    /**
     * BaseSyncOperation calls this once, from finish. It runs before the SyncCallback hears the
     * result.
     */
    void onOperationSucceeded(BleOperation operation);

    /**
     * BaseSyncOperation sets the operation's result and error before this call.
     */
    void onOperationFailed(BleOperation operation);
}
