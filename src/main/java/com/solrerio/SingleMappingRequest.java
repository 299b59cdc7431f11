/*
 * Posts one Mapping, with its gesture in the body, to the mapping endpoint of that mapping's own
 * device. It uses the same endpoint as MappingListRequest but sends a single object where that
 * class sends an array. Unlike GestureMappingRequest, it keeps the gesture out of the path.
 * MFMappingResponse reads the reply.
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

public class SingleMappingRequest extends MFBaseRequest {

    /**
     * Read by both the body hook and the path hook, so it must not be null.
     */
    private Mapping mMapping;

    public SingleMappingRequest(Context context, Mapping mapping) {
        super(context);
        this.mMapping = mapping;
    }

    @Override
    protected Object initJsonData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("gesture", mMapping.getGesture().getValue());
            jsonObject.put("action", mMapping.getAction());
            jsonObject.put("extraInfo", mMapping.getExtraInfo());
        } catch (JSONException e) {
            // On a JSONException the body becomes null instead of an object with only some of its
            // fields.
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
        // The device id comes from the mapping itself; "D1" gives "/device/watches/D1/mapping".
        return String.format("/device/watches/%s/mapping", mMapping.getDeviceId());
    }
}
