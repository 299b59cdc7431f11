/*
 * Builds a GET request to /goal-tracking with startDate, endDate, offset, limit and updatedAt in
 * its JSON data, and reads the reply into an MFGetGoalListRespond under the profile bearer
 * configuration. MFBaseRequest calls the init hooks to assemble the call. The five values are
 * fixed at construction, and getters expose all of them except limit.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.portfolio.platform.response.goalTracking.MFGetGoalListRespond;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the user's goals of a date range; with updatedAt, only the goals changed since.
 */
public class GoalTrackingRequest extends MFBaseRequest {
    private String startDate;
    private String endDate;
    private int offset;
    private int limit;
    private String updatedAt;

    /**
     * Here offset comes before limit, the reverse of GoalEventRequest and GoalSummaryRequest, so
     * positional calls must not be copied between them.
     */
    public GoalTrackingRequest(Context context, String startDate, String endDate, int offset, int limit, String updatedAt) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
        this.offset = offset;
        this.limit = limit;
        this.updatedAt = updatedAt;
    }

    @Override
    protected Object initJsonData() {
        JSONObject params = new JSONObject();
        try {
            // Dates are sent as the caller formatted them. With org.json, putting a null value
            // removes the key, so a null date is left out of the data.
            params.put("startDate", this.startDate);
            params.put("endDate", this.endDate);
            params.put("offset", this.offset);
            params.put("limit", this.limit);
            // A missing updatedAt is sent as an empty string rather than left out, so this key is
            // always present.
            params.put("updatedAt", this.updatedAt != null ? this.updatedAt : "");
        } catch (JSONException e) {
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
        return new MFGetGoalListRespond();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/goal-tracking";
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getOffset() {
        return offset;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
