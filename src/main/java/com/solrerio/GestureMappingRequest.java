/*
 * Posts the action and extra info of one Mapping to the mapping endpoint of that mapping's own
 * device. The gesture goes into the path, not the body. Both initJsonData and initApiMethod read
 * the stored Mapping, and MFMappingResponse parses the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.MFMappingResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureMappingRequest extends MFBaseRequest {

    /**
     * Used by both the body hook and the path hook, and both dereference it, so it must not be
     * null.
     */
    private Mapping mMapping;

    public GestureMappingRequest(Context context, Mapping mapping) {
        super(context);
        this.mMapping = mapping;
    }

    @Override
    protected Object initJsonData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("action", mMapping.getAction());
            jsonObject.put("extraInfo", mMapping.getExtraInfo());
        } catch (JSONException e) {
            // On a JSONException the method returns null rather than a half-built object.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFMappingResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    protected String initApiMethod() {
        // Device id "D1" with gesture value 3 gives "/device/watches/D1/mapping/3"; String.valueOf
        // turns the gesture value into text whatever its type.
        return String.format("/device/watches/%s/mapping", mMapping.getDeviceId()).concat("/").concat(String.valueOf(mMapping.getGesture().getValue()));
    }
}
