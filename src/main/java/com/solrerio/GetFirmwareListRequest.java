/*
 * Describes one GET call to the /firmwares path for MFBaseRequest, which builds the call from the
 * init hooks below. The hooks supply no JSON body, an MFFirmwareListResponse to read the reply
 * into, and the profile bearer configuration taken from the request's context. Apart from what the
 * base class holds, the request keeps no state.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.portfolio.platform.response.firmware.MFFirmwareListResponse;

/**
 * Fetches the latest firmware of each device model.
 */
public class GetFirmwareListRequest extends MFBaseRequest {
    public GetFirmwareListRequest(Context context) {
        super(context);
    }

    @Override
    protected Object initJsonData() {
        // Returns null, so no JSON data is handed to the base request.
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFFirmwareListResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/firmwares";
    }
}
