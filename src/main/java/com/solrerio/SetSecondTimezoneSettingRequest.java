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
 * Turns the user's second time zone on or off.
 */
public class SetSecondTimezoneSettingRequest extends MFBaseRequest {
    private boolean enabled;

    public SetSecondTimezoneSettingRequest(Context context, boolean enabled) {
        super(context);
        this.enabled = enabled;
    }

    @Override
    protected Object initJsonData() {
        JSONObject params = new JSONObject();
        try {
            // The key is a constant, so this put cannot throw. The catch only meets the checked
            // exception, and the null body is not reached.
            params.put("enabled", this.enabled);
        } catch (JSONException e) {
            return null;
        }
        return params;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        // Only the on/off flag goes to the setting path with PUT; the zone's details are sent by
        // SetSecondTimezoneRequest.
        return HTTPMethod.PUT;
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
        return "/second-timezone/setting";
    }
}
