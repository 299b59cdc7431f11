/*
 * Each instance posts one batch. The constructor keeps the endpoint path and the raw JSON text,
 * and the base request later calls the init hooks for the body, the method, the response holder,
 * the configuration and the path.
 */
package com.portfolio.platform.service;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sends records that a sync read from the watch (a JSON array) to the user's records on the
 * server, e.g. /fitness/samples or /sleep/sessions.
 */
class UploadRecordsRequest extends MFBaseRequest {
    private final String apiMethod;
    private final String records;

    UploadRecordsRequest(Context context, String apiMethod, String records) {
        super(context);
        this.apiMethod = apiMethod;
        this.records = records;
    }

    @Override
    protected Object initJsonData() {
        try {
            // The text is parsed only here. If it is not a valid JSON array (for example a single
            // object or a cut-off string), the exception is swallowed and the body is null.
            return new JSONArray(records);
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
        return new MFResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return apiMethod;
    }
}
