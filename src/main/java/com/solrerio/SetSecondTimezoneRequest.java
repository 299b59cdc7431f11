package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.google.gson.Gson;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the user's second time zone.
 */
public class SetSecondTimezoneRequest extends MFBaseRequest {
    private SecondTimezone secondTimezone;

    public SetSecondTimezoneRequest(Context context, SecondTimezone secondTimezone) {
        super(context);
        this.secondTimezone = secondTimezone;
    }

    @Override
    protected Object initJsonData() {
        try {
            // The body is the Gson form of the zone, so its field names become the JSON keys the
            // server gets, and renaming a field changes the payload. A JSON parse failure gives a
            // null body.
            return new JSONObject(new Gson().toJson(this.secondTimezone));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFSecondTimezoneResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // This stores the zone itself; turning it on or off is a separate request to the setting
        // path.
        return "/second-timezone/secondtimezone";
    }
}
