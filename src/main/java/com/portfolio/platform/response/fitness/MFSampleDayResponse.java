/*
 * Turns a single JSON object reply into one FitnessDayData, read back through getSampleDayData.
 * The base parse runs first, then Gson decodes the object's text with the short DateTime adapter.
 */
package com.portfolio.platform.response.fitness;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.portfolio.platform.helper.GsonConverterShortDateTime;
import com.portfolio.platform.model.FitnessDayData;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class MFSampleDayResponse extends MFResponse {
    private FitnessDayData sampleDay;

    public FitnessDayData getSampleDayData() {
        return sampleDay;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Nothing catches a Gson failure here, so it propagates to the caller and sampleDay stays
        // null if parse never succeeded.
        sampleDay = gsonBuilder.registerTypeAdapter(DateTime.class, new GsonConverterShortDateTime()).create()
                .fromJson(json.toString(), FitnessDayData.class);
    }
}
