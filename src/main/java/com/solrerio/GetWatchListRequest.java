/*
 * Describes an authenticated GET of the device watch list for the MFBaseRequest base to run. It
 * sends no JSON body, builds a bearer configuration from this request's context, and reads the
 * reply into an MFGetWatchListResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.device.MFGetWatchListResponse;

public class GetWatchListRequest extends MFBaseRequest {
    public GetWatchListRequest(Context context) {
        super(context);
    }

    @Override
    protected Object initJsonData() {
        // A GET carries no payload, so null is given as the JSON data.
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFGetWatchListResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // The path is a fixed constant with no user id in it, so it never varies between calls.
        return "/device/watches";
    }
}
