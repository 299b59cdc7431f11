/*
 * Describes a GET of "/sleep/sessions" for one page of results, built like the day request but
 * with an offset beside the limit. The four constructor values become the request parameters, and
 * the reply is parsed into MFGetSleepSessionsListResponse. The getters return the stored range and
 * offset, so a caller holding the request can tell which range and page it asked for.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.portfolio.platform.response.sleep.MFGetSleepSessionsListResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the sleep sessions of a date range (yyyy-MM-dd).
 */
public class SleepSessionRequest extends MFBaseRequest {
    private String startDate;
    private String endDate;
    private int offset;
    /**
     * Together with offset this picks the page; for example, offset 50 with limit 50 names the
     * second block of 50 sessions.
     */
    private int limit;

    public SleepSessionRequest(Context context, String startDate, String endDate, int offset, int limit) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Object initJsonData() {
        JSONObject params = new JSONObject();
        try {
            params.put("startDate", this.startDate);
            params.put("endDate", this.endDate);
            // All four values share one parameter object, so a page is defined by the range,
            // offset and limit together.
            params.put("offset", this.offset);
            params.put("limit", this.limit);
        } catch (JSONException e) {
            // Any failed put drops the whole parameter object and returns null instead of a
            // partial one.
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
        return new MFGetSleepSessionsListResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/sleep/sessions";
    }

    public String getSleepStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * The offset has a getter but the limit has none, so only the page start can be read back from
     * the request.
     */
    public int getOffset() {
        return offset;
    }
}
