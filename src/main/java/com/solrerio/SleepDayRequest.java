/*
 * Describes a GET of "/sleep/days" through the MFBaseRequest overrides: each init method supplies
 * one part of the call (parameters, HTTP method, response object, configuration and path). The
 * parameters are the date range and limit passed to the constructor, stored as given and
 * unchecked. The reply is parsed by a new MFGetSleepDayListResponse each time initResponse is
 * called.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.portfolio.platform.response.sleep.MFGetSleepDayListResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sleep days of a date range (yyyy-MM-dd), at most limit days.
 */
public class SleepDayRequest extends MFBaseRequest {
    private String startDate;
    private String endDate;
    private int limit;

    public SleepDayRequest(Context context, String startDate, String endDate, int limit) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
        this.limit = limit;
    }

    @Override
    protected Object initJsonData() {
        // Keys must match the server's parameter names exactly; the dates go in as strings in the
        // range's own format, not parsed here.
        JSONObject params = new JSONObject();
        try {
            params.put("startDate", this.startDate);
            params.put("endDate", this.endDate);
            params.put("limit", this.limit);
        } catch (JSONException e) {
            // A failed put gives no parameter object at all rather than one holding only some of
            // the values.
            return null;
        }
        return params;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFGetSleepDayListResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        // The same profile-based configuration is used by every request class in this package,
        // built from the context that MFBaseRequest holds.
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/sleep/days";
    }

    public String getSleepStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
