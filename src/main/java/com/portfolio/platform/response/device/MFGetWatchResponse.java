/*
 * Maps the whole response JSON into a single DeviceModel through Gson after the base class has
 * parsed it.
 */
package com.portfolio.platform.response.device;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.model.DeviceModel;

import org.json.JSONObject;

public class MFGetWatchResponse extends MFResponse {
    private DeviceModel deviceInformation;

    public DeviceModel getDeviceInformation() {
        return deviceInformation;
    }


    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONObject result = jsonObject;
        // Gson errors are not caught here, so they reach the caller of parse.
        deviceInformation = new Gson().fromJson(result.toString(), DeviceModel.class);
    }
}
