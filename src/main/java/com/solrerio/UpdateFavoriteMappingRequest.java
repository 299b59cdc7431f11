/*
 * Creates or updates a saved favorite mapping set for the device of a given serial, using a POST
 * call. The body holds the device family name derived from the serial, the set's title and an
 * array of its mappings. The path includes the set's object id when the set has one. The serial is
 * also passed to MFUpdateSavedFavoriteMappingSetResponse.
 */
package com.solrerio;

import android.content.Context;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.response.link.favorite.MFUpdateSavedFavoriteMappingSetResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateFavoriteMappingRequest extends MFBaseRequest {
    private String deviceSerial;
    /**
     * Supplies the title, the mapping list and the object id; the object id alone decides the
     * path.
     */
    private FavoriteMappingSet favoriteMappingSet;

    public UpdateFavoriteMappingRequest(Context context, String deviceSerial, FavoriteMappingSet favoriteMappingSet) {
        super(context);
        this.deviceSerial = deviceSerial;
        this.favoriteMappingSet = favoriteMappingSet;
    }

    @Override
    protected Object initJsonData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The family is derived from the serial through DeviceIdentityUtils and then named by
            // MappingsConverter, so this class never stores a family of its own.
            jsonObject.put("deviceType", MappingsConverter.getFamilyName(DeviceIdentityUtils.getDeviceFamily(this.deviceSerial)));
            jsonObject.put("title", this.favoriteMappingSet.getName());
            JSONArray jsonArrayMappings = new JSONArray();
            for (Mapping mapping : this.favoriteMappingSet.getMappingList()) {
                JSONObject jsonObjectMapping = new JSONObject();
                jsonObjectMapping.put("gesture", mapping.getGesture().getValue());
                jsonObjectMapping.put("action", mapping.getAction());
                // TextUtils.isEmpty is true for both null and "", so either case leaves the
                // extraInfo key out and an empty string is never sent.
                if (!TextUtils.isEmpty(mapping.getExtraInfo())) {
                    jsonObjectMapping.put("extraInfo", mapping.getExtraInfo());
                }
                jsonArrayMappings.put(jsonObjectMapping);
            }
            jsonObject.put("mappings", jsonArrayMappings);
            return jsonObject;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFUpdateSavedFavoriteMappingSetResponse(this.deviceSerial);
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // A set without an object id is new; otherwise the existing one is addressed
        if (TextUtils.isEmpty(this.favoriteMappingSet.getObjectId())) {
            return "/favorite-mappings";
        }
        // Object id "abc" gives "/favorite-mappings/abc"; both the create path and the update path
        // use POST.
        return "/favorite-mappings/" + this.favoriteMappingSet.getObjectId();
    }
}
