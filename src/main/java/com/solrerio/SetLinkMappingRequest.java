package com.solrerio;

import android.content.Context;

/**
 * Sends the device's stored link mappings (an empty list clears them on the server), as a
 * mapping list request of that device.
 */
public class SetLinkMappingRequest extends MappingListRequest {

    public SetLinkMappingRequest(Context context, String deviceId) {
        // The mappings are read here, when the request is built, so it sends the device's mappings
        // as they are at that moment.
        super(context, DataManager.getInstance().getDeviceProvider().getMappingsByDeviceId(deviceId), deviceId);
    }
}
