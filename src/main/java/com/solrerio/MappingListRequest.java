/*
 * Posts a whole list of Mapping entries for one device in a single call. Each mapping becomes a
 * JSON object holding its gesture value, action and extra info, and these objects form a JSON
 * array in list order. The path uses the device id passed in separately, not an id read from the
 * mappings. MFInsertMappingListResponse reads the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.MFInsertMappingListResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MappingListRequest extends MFBaseRequest {

    /**
     * This list must not be null. An empty list produces an empty JSON array.
     */
    private List<Mapping> mappings;
    private String mDeviceId;

    public MappingListRequest(Context context, List<Mapping> mappingsList, String deviceId) {
        super(context);
        this.mappings = mappingsList;
        this.mDeviceId = deviceId;
    }

    @Override
    protected Object initJsonData() {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray();
            // The loop uses index access, so a list with slow get, such as a linked list, costs
            // more as it grows. The order of the list is kept in the array.
            for (int i = 0; i < mappings.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gesture", mappings.get(i).getGesture().getValue());
                jsonObject.put("action", mappings.get(i).getAction());
                jsonObject.put("extraInfo", mappings.get(i).getExtraInfo());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            // If any put fails, the whole array is dropped and null is returned, never a partial
            // list.
            jsonArray = null;
        }
        return jsonArray;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFInsertMappingListResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    protected String initApiMethod() {
        // Device id "D1" gives "/device/watches/D1/mapping", the same endpoint that
        // SingleMappingRequest posts to.
        return String.format("/device/watches/%s/mapping", mDeviceId);
    }
}
