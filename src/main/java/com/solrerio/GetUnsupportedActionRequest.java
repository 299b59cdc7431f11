/*
 * Fetches the actions that one device serial does not support, using a GET call. The JSON data
 * carries the app version and the os "android", built the same way as in the favorite mapping
 * requests. The serial sets the path and is passed to MFGetUnsupportedActionResponse, which reads
 * the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.favorite.MFGetUnsupportedActionResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUnsupportedActionRequest extends MFBaseRequest {
    private String serial;

    public GetUnsupportedActionRequest(Context context, String serial) {
        super(context);
        this.serial = serial;
    }

    @Override
    protected Object initJsonData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The literal "1.15.0" is six characters long, so the first branch keeps it unchanged.
            String appVersion = "1.15.0";
            String version;
            // Strip any build suffix from longer version names
            if (appVersion.length() <= 6) {
                version = appVersion;
            } else {
                // A name longer than six characters keeps only the text before its first hyphen;
                // "1.15.0-debug" becomes "1.15.0".
                version = appVersion.split("-")[0];
            }
            jsonObject.put("appVersion", version);
            jsonObject.put("os", "android");
            return jsonObject;
        } catch (JSONException ex) {
            // A failed put is logged and an empty object is returned, so the caller of the hook
            // never gets null.
            MFLogger.e("MFGetUnsupportedActionRequest", "initJsonData - ex=" + ex.toString());
            return new JSONObject();
        }
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFGetUnsupportedActionResponse(this.serial);
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // No locale is passed, but %s with a String does not depend on the default locale, so
        // serial "S1" gives "/device-settings/S1/unsupportedActions".
        return String.format("/device-settings/%s/unsupportedActions", new Object[]{this.serial});
    }
}
