/*
 * Defines a GET request for the watch model list by filling in the MFBaseRequest hooks. It sends
 * no body, uses the bearer configuration built from the base class's context, requests the SKU
 * path, and hands the reply to MFGetSKUsResponse for parsing.
 */
package com.portfolio.platform.request.device;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.device.MFGetSKUsResponse;

/**
 * Fetches the watch models (SKUs) from /device/skus: each model's serial number prefix, name and
 * group of default buttons.
 */
public class MFGetSKUsRequest extends MFBaseRequest {

    public MFGetSKUsRequest(Context context) {
        super(context);
    }

    @Override
    protected Object initJsonData() {
        // A GET with no body; everything the server needs is in the path.
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        // Each request gets a fresh response object, which the base request fills from the reply.
        return new MFGetSKUsResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    protected String initApiMethod() {
        return "/device/skus";
    }
}
