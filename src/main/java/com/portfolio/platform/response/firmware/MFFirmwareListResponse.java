/*
 * Parses a firmware list reply, which arrives as a JSON array, into Firmware objects using Gson.
 */
package com.portfolio.platform.response.firmware;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.model.Firmware;

import java.util.List;

import org.json.JSONArray;

/**
 * The latest firmware of each device model: an array of {deviceModel, versionNumber, downloadUrl,
 * checksum}.
 */
public class MFFirmwareListResponse extends MFResponse {
    private List<Firmware> firmwareList;

    @Override
    public void parse(JSONArray jsonArray) {
        super.parse(jsonArray);
        // The array is turned back into text and decoded with an anonymous TypeToken subclass. The
        // TypeToken keeps the generic type List<Firmware>, which erasure would otherwise lose.
        firmwareList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Firmware>>() {
        }.getType());
    }

    /**
     * Null until parse has run.
     */
    public List<Firmware> getFirmwareList() {
        return firmwareList;
    }
}
