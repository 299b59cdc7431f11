/*
 * Fetches the default link-function settings for one device serial with a GET call. The JSON data
 * carries an app version and the fixed os value "android". The serial goes into the path and is
 * also passed to MFGetDefaultFavoriteMappingSetResponse, which reads the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.favorite.MFGetDefaultFavoriteMappingSetResponse;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDefaultFavoriteMappingRequest extends MFBaseRequest {
    private String deviceSerial;

    public GetDefaultFavoriteMappingRequest(Context context, String deviceSerial) {
        super(context);
        this.deviceSerial = deviceSerial;
    }

    @Override
    protected Object initJsonData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The version name is the literal "1.15.0", which is exactly six characters long, so
            // the short branch keeps it unchanged.
            String appVersion = "1.15.0";
            String version;
            // Strip any build suffix from longer version names
            if (appVersion.length() <= 6) {
                version = appVersion;
            } else {
                // A longer name such as "1.15.0-beta" is cut at its first hyphen to "1.15.0"; a
                // long name with no hyphen stays whole, because split then returns it as the only
                // element.
                version = appVersion.split("-")[0];
            }
            jsonObject.put("appVersion", version);
            jsonObject.put("os", "android");
            return jsonObject;
        } catch (JSONException ex) {
            // A failed put is logged under this tag and an empty object is returned, so the hook
            // never yields null.
            MFLogger.e("MFGetDefaultFavoriteMappingSetRequest", ".initJsonData - ex=" + ex.toString());
            return new JSONObject();
        }
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFGetDefaultFavoriteMappingSetResponse(this.deviceSerial);
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // Serial "ABC123" gives "/device-settings/ABC123/defaultLinkFunctions".
        return String.format(Locale.US, "/device-settings/%s/defaultLinkFunctions", new Object[]{this.deviceSerial});
    }
}
