/*
 * Reads the reply, a top-level JSON array, into a list of MFSleepDay with Gson. DateTime fields
 * are read through GsonConverterShortDateTime.
 */
package com.portfolio.platform.response.sleep;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.helper.GsonConverterShortDateTime;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;

import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

/**
 * The sleep days of a date range, sent as an array.
 */
public class MFGetSleepDayListResponse extends MFResponse {
    private List<MFSleepDay> sleeps;

    @Override
    public void parse(JSONArray jsonArray) {
        super.parse(jsonArray);
        sleeps = new GsonBuilder().registerTypeAdapter(DateTime.class, new GsonConverterShortDateTime()).create()
                .fromJson(jsonArray.toString(), new TypeToken<List<MFSleepDay>>() {
                }.getType());
    }

    public List<MFSleepDay> getSleeps() {
        return sleeps;
    }
}
