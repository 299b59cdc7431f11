package com.portfolio.platform.response.sleep;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;

import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

/**
 * One page of the sleep sessions of a date range, sent as an array (empty past the last page).
 */
public class MFGetSleepSessionsListResponse extends MFResponse {
    private List<MFSleepSession> sleepSession;

    @Override
    public void parse(JSONArray jsonArray) {
        super.parse(jsonArray);
        // An empty array past the last page gives an empty list, not null. DateTime fields go
        // through GsonConvertDateTime, not the converter that the sleep days use.
        sleepSession = new GsonBuilder().registerTypeAdapter(DateTime.class, new GsonConvertDateTime()).create()
                .fromJson(jsonArray.toString(), new TypeToken<List<MFSleepSession>>() {
                }.getType());
    }

    public List<MFSleepSession> getSleepSession() {
        return sleepSession;
    }
}
