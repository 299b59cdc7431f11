/*
 * Defines a GET request for the signed-in user's settings by filling in the MFBaseRequest hooks:
 * no body, the GET method, a bearer configuration, the API path, and MFGetUserSettingsRespond as
 * the object that parses the reply.
 */
package com.portfolio.platform.request.auth;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.auth.MFGetUserSettingsRespond;

/**
 * Fetches the signed-in user's settings from /user/me/settings: the current terms and privacy
 * versions and those that the user accepted.
 */
public class MFGetUserSettingsRequest extends MFBaseRequest {

    public MFGetUserSettingsRequest(Context context) {
        super(context);
    }

    @Override
    protected Object initJsonData() {
        // No JSON body is sent, since a GET carries its whole request in the path.
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        // Each request gets a fresh response object, which the base request fills from the reply.
        return new MFGetUserSettingsRespond();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        // Uses the context kept by the base class to build the bearer-token configuration for the
        // call.
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    protected String initApiMethod() {
        return "/user/me/settings";
    }
}
