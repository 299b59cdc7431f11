/*
 * Builds a DELETE call that removes one saved favorite mapping set, chosen by the object id given
 * at construction. The overridden init hooks supply the JSON body, the HTTP method, the response
 * object, the configuration and the path. The same id appears twice: as the "objectId" field of
 * the body and as the last segment of the path. The reply is read by
 * MFDeleteSavedFavoriteMappingSetResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.favorite.MFDeleteSavedFavoriteMappingSetResponse;

import java.util.Locale;

import org.json.JSONObject;

public class DeleteFavoriteMappingRequest extends MFBaseRequest {
    private String objectId;

    public DeleteFavoriteMappingRequest(Context context, String objectId) {
        super(context);
        this.objectId = objectId;
    }

    @Override
    protected Object initJsonData() {
        JSONObject jsonObject = null;
        // If building the body throws for any reason, the catch returns a fresh empty object, so
        // this hook never yields null or a partly filled object.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("objectId", this.objectId);
            return jsonObject;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.DELETE;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFDeleteSavedFavoriteMappingSetResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // Object id "abc" gives "/favorite-mappings/abc"; the id is inserted as it stands, with no
        // encoding or null check.
        return String.format(Locale.US, "/favorite-mappings/%s", new Object[]{this.objectId});
    }
}
