/*
 * POSTs the device model to "/device/watches" through the MFBaseRequest hooks and reads the answer
 * as MFGetWatchResponse. The body comes from toJson, which is package-visible so that other
 * requests in this package can send the model in the same form.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.google.gson.Gson;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.response.device.MFGetWatchResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Links a watch to the signed-in user; the body is the device model.
 */
public class LinkDeviceRequest extends MFBaseRequest {
    private DeviceModel deviceModel;

    public LinkDeviceRequest(Context context, DeviceModel deviceModel) {
        super(context);
        this.deviceModel = deviceModel;
    }

    @Override
    protected Object initJsonData() {
        return toJson(this.deviceModel);
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFGetWatchResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/device/watches";
    }

    /**
     * The device model as JSON, as the watch requests send it.
     */
    static JSONObject toJson(DeviceModel deviceModel) {
        try {
            // Gson writes the model's fields under their field names, and the string is reparsed
            // into a JSONObject. If that parse fails, null is returned as the body.
            return new JSONObject(new Gson().toJson(deviceModel));
        } catch (JSONException e) {
            return null;
        }
    }
}
