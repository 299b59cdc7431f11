/*
 * Builds a GET request to /goal-tracking/summaries. Its JSON data holds the goal ids as one
 * comma-separated string plus limit and offset, and its reply fills an MFGetGoalSummaryResponse
 * under the profile bearer configuration. The list and paging values are captured at construction
 * and read back by the getters.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import android.text.TextUtils;

import com.portfolio.platform.response.goalTracking.MFGetGoalSummaryResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the summaries of the given goals.
 */
public class GoalSummaryRequest extends MFBaseRequest {
    private List<String> goalIds;
    private int limit;
    private int offset;

    public GoalSummaryRequest(Context context, List<String> goalIds, int limit, int offset) {
        super(context);
        this.goalIds = goalIds;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    protected Object initJsonData() {
        JSONObject params = new JSONObject();
        try {
            // TextUtils.join puts commas between the ids, so ["a1", "b2"] becomes "a1,b2". An
            // empty list gives an empty string. A null list throws NullPointerException here,
            // which the JSONException catch does not handle.
            params.put("goalIds", TextUtils.join(",", this.goalIds));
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
        return new MFGetGoalSummaryResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/goal-tracking/summaries";
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it before initJsonData
     * runs show up in the JSON sent.
     */
    public List<String> getGoalIds() {
        return goalIds;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }
}
