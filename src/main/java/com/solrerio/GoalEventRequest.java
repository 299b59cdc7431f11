/*
 * Builds a GET request for /goal-tracking/<goalId>/events. It sends limit and offset as JSON data
 * and reads the reply into an MFGetGoalEventRespond under the profile bearer configuration. The
 * three values are fixed at construction and exposed by getters. MFBaseRequest calls the init
 * hooks to assemble the call.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.portfolio.platform.response.goalTracking.MFGetGoalEventRespond;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the tracked events of a goal.
 */
public class GoalEventRequest extends MFBaseRequest {
    private String goalId;
    private int limit;
    private int offset;

    public GoalEventRequest(Context context, String goalId, int limit, int offset) {
        super(context);
        this.goalId = goalId;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    protected Object initJsonData() {
        JSONObject params = new JSONObject();
        try {
            // Paging values are sent exactly as the caller gave them, with no range check; a zero
            // or negative limit reaches the server unchanged.
            params.put("limit", this.limit);
            params.put("offset", this.offset);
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
        return new MFGetGoalEventRespond();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // String concatenation turns a null goalId into the text null, giving
        // /goal-tracking/null/events; an id g7 gives /goal-tracking/g7/events.
        return "/goal-tracking/" + this.goalId + "/events";
    }

    public String getGoalId() {
        return goalId;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }
}
