/*
 * Maps the whole reply, a single stored zone, onto a SecondTimezone with Gson by field name. The
 * field stays null until parse has run.
 */
package com.portfolio.platform.response.secondTimezone;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.model.SecondTimezone;

import org.json.JSONObject;

/**
 * One second time zone as the server stored it.
 */
public class MFSecondTimezoneResponse extends MFResponse {
    private SecondTimezone secondTimezone;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // Gson reads text, so the JSONObject is serialized again first.
        secondTimezone = new Gson().fromJson(jsonObject.toString(), SecondTimezone.class);
    }

    public SecondTimezone getSecondTimezone() {
        return secondTimezone;
    }
}
