/*
 * Builds a PUT request that sends the installation record to the current user's installation path,
 * and reads the reply as an installation response. The body is made by serializing the record with
 * Gson and parsing the result into a JSONObject. The user id is looked up through MFProfileUtils
 * when the path is built, not when the request is constructed.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.google.gson.Gson;
import com.portfolio.platform.model.Installation;
import com.portfolio.platform.response.device.MFInstallationResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores this installation of the app (device, app version, ...) for the signed-in user.
 */
public class UpdateInstallationRequest extends MFBaseRequest {
    private Installation installation;

    public UpdateInstallationRequest(Context context, Installation installation) {
        super(context);
        this.installation = installation;
    }

    @Override
    protected Object initJsonData() {
        try {
            // Gson writes the object's fields as a JSON string. Parsing that string into a
            // JSONObject gives the base request an object rather than text. If parsing fails, null
            // is returned as the body data.
            return new JSONObject(new Gson().toJson(this.installation));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.PUT;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFInstallationResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // The user id passes through ApiUrlUtils.toUrlSegment before %s is filled, so the path is
        // /user/installations/ followed by that segment.
        return String.format("/user/installations/%s", ApiUrlUtils.toUrlSegment(MFProfileUtils.getInstance().getUserId(this.context)));
    }
}
