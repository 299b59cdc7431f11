/*
 * Requests one page of saved favorite mapping sets for a device family. The family is turned into
 * a name by MappingsConverter.getFamilyName and sent as JSON data together with the offset and the
 * limit. The path stays fixed at "/favorite-mappings". The same family is handed to
 * MFGetListSavedFavoriteMappingSetResponse, which reads the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.favorite.MFGetListSavedFavoriteMappingSetResponse;

import org.json.JSONObject;

public class GetSavedFavoriteMappingListRequest extends MFBaseRequest {
    private MFDeviceFamily deviceFamily;
    /**
     * Offset and limit are held as strings and written to the JSON unchanged, so they appear as
     * JSON strings such as "20", not as numbers.
     */
    private String offset;
    private String limit;

    public GetSavedFavoriteMappingListRequest(Context context, MFDeviceFamily deviceFamily, String offset, String limit) {
        super(context);
        this.deviceFamily = deviceFamily;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Object initJsonData() {
        JSONObject jsonObject = null;
        // Any exception, including one thrown by getFamilyName, leads to an empty object that
        // carries no device type and no paging fields.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("deviceType", MappingsConverter.getFamilyName(this.deviceFamily));
            jsonObject.put("limit", this.limit);
            jsonObject.put("offset", this.offset);
            return jsonObject;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFGetListSavedFavoriteMappingSetResponse(this.deviceFamily);
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // The path carries no id or query; the family, offset and limit travel only in the JSON
        // data.
        return "/favorite-mappings";
    }
}
