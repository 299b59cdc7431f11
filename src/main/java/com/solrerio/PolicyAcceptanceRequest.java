/*
 * Supplies MFBaseRequest with each part of one request. It is a POST to "/user/me/policy" using
 * the bearer configuration from MFProfileConfigurationUtils. The JSON body carries the two version
 * strings given to the constructor, and the reply is read into a plain MFResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records which versions of the terms of use and of the privacy policy the user accepted.
 */
public class PolicyAcceptanceRequest extends MFBaseRequest {
    private String tos;
    private String privacy;

    public PolicyAcceptanceRequest(Context context, String tos, String privacy) {
        super(context);
        this.tos = tos;
        this.privacy = privacy;
    }

    @Override
    protected Object initJsonData() {
        // A null version drops its key, since JSONObject.put with a null value removes that name.
        JSONObject params = new JSONObject();
        try {
            params.put("acceptedTOSVersion", this.tos);
            params.put("acceptedPrivacyVer", this.privacy);
        } catch (JSONException e) {
            // A JSONException yields a null body rather than a partly filled one.
            return null;
        }
        return params;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/user/me/policy";
    }
}
