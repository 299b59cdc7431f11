/*
 * POSTs the device model to "/device/watches/<deviceId>/steal". The body is whatever
 * LinkDeviceRequest.toJson builds from the model, so this request and the link request send the
 * same body shape. The reply is parsed as MFGetWatchResponse, and the path is built from the
 * model's device id when initApiMethod runs.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.response.device.MFGetWatchResponse;

/**
 * Moves a watch that another account owns to the signed-in user.
 */
public class StealDeviceRequest extends MFBaseRequest {
    /**
     * One model feeds both the body and the path, so both always name the same watch.
     */
    private DeviceModel deviceModel;

    public StealDeviceRequest(Context context, DeviceModel deviceModel) {
        super(context);
        this.deviceModel = deviceModel;
    }

    @Override
    protected Object initJsonData() {
        return LinkDeviceRequest.toJson(this.deviceModel);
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
        // The id is joined into the path by string concatenation, so a null id would become the
        // text "null" in the path.
        return "/device/watches/" + this.deviceModel.getDeviceId() + "/steal";
    }
}
