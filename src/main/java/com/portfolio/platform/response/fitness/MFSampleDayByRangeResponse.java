/*
 * Turns a JSON array reply into a list of FitnessDayData objects, read back through getSampleDays.
 * The base-class parse runs first, then the array's text is handed to Gson with a custom DateTime
 * adapter, so date fields in each element go through GsonConverterShortDateTime.
 */
package com.portfolio.platform.response.fitness;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.helper.GsonConverterShortDateTime;
import com.portfolio.platform.model.FitnessDayData;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

public class MFSampleDayByRangeResponse extends MFResponse {
    public List<FitnessDayData> getSampleDays() {
        return sampleDays;
    }

    /**
     * Stays null until parse runs; there is no try/catch, so if decoding fails the exception
     * leaves parse and this field keeps its previous value.
     */
    List<FitnessDayData> sampleDays;

    @Override
    public void parse(JSONArray json) {
        super.parse(json);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds FitnessDayData items rather than untyped maps.
        Type listType = new TypeToken<List<FitnessDayData>>() {
        }.getType();
        sampleDays = gsonBuilder.registerTypeAdapter(DateTime.class, new GsonConverterShortDateTime()).create()
                .fromJson(json.toString(), listType);
    }
}
