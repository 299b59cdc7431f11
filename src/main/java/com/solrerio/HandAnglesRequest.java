/*
 * Builds a GET without JSON data to /device-settings/<serial>/handAngles. Its reply fills an
 * MFHandAnglesResponse, using the profile bearer configuration from the context given at
 * construction. MFBaseRequest asks the init hooks for each part of the call.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.portfolio.platform.response.handAngles.MFHandAnglesResponse;

/**
 * Fetches the hand angles of the product of the given serial.
 */
public class HandAnglesRequest extends MFBaseRequest {
    private String serial;

    public HandAnglesRequest(Context context, String serial) {
        super(context);
        this.serial = serial;
    }

    @Override
    protected Object initJsonData() {
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFHandAnglesResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // The serial goes into the path as stored: serial X1 gives /device-settings/X1/handAngles,
        // and a null serial puts the text null there.
        return "/device-settings/" + this.serial + "/handAngles";
    }
}
