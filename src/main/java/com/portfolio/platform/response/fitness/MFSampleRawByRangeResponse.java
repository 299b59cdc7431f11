/*
 * Parses one page of raw samples. It reads the page size as an int and decodes the list into
 * SampleRaw objects, using a Gson that reads DateTime fields through GsonConverterShortDateTime.
 */
package com.portfolio.platform.response.fitness;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.helper.GsonConverterShortDateTime;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * One page of raw samples of a date range: {list, total, offset, size}.
 */
public class MFSampleRawByRangeResponse extends MFResponse {
    private List<SampleRaw> listSampleRaw;
    private int size;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // optInt gives 0 when the key is missing or not a number.
        size = jsonObject.optInt("size");
        // A missing list makes String.valueOf produce "null", which Gson decodes to null, so
        // listSampleRaw is then null rather than empty.
        listSampleRaw = new GsonBuilder().registerTypeAdapter(DateTime.class, new GsonConverterShortDateTime()).create()
                .fromJson(String.valueOf(jsonObject.optJSONArray("list")), new TypeToken<List<SampleRaw>>() {
                }.getType());
    }

    public List<SampleRaw> getListSampleRaw() {
        return listSampleRaw;
    }

    public int getSize() {
        return size;
    }
}
