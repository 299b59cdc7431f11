/*
 * Fetches the featured link-function settings for one device serial with a GET call. Its body and
 * version handling match GetDefaultFavoriteMappingRequest; only the path and the response type
 * differ. The serial is placed in the path and handed to MFGetFeaturedFavoriteMappingSetResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFeaturedFavoriteMappingRequest extends MFBaseRequest {
    private String deviceSerial;

    public GetFeaturedFavoriteMappingRequest(Context context, String deviceSerial) {
        super(context);
        this.deviceSerial = deviceSerial;
    }

    @Override
    protected Object initJsonData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // "1.15.0" has six characters, so the check below keeps it unchanged and sends it as
            // the appVersion field.
            String appVersion = "1.15.0";
            String version;
            // Strip any build suffix from longer version names
            if (appVersion.length() <= 6) {
                version = appVersion;
            } else {
                // Only names longer than six characters reach this branch; for example,
                // "2.0.0-rc1" keeps the part before its first hyphen, giving "2.0.0".
                version = appVersion.split("-")[0];
            }
            jsonObject.put("appVersion", version);
            jsonObject.put("os", "android");
            return jsonObject;
        } catch (JSONException ex) {
            // A failed put is logged and the method falls back to an empty object rather than
            // returning null.
            MFLogger.e("MFGetFeaturedFavoriteMappingSetRequest", ".initJsonData - ex=" + ex.toString());
            return new JSONObject();
        }
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFGetFeaturedFavoriteMappingSetResponse(this.deviceSerial);
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // The query always carries locale=us whatever the device locale is; serial "ABC123" gives
        // "/device-settings/ABC123/featuredLinkFunctions?locale=us".
        return String.format(Locale.US, "/device-settings/%s/featuredLinkFunctions?locale=us", new Object[]{this.deviceSerial});
    }
}
