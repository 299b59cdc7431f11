/*
 * Builds a HandAngles object from a reply. The created and updated times are read directly from
 * the JSON, and the settings array is decoded with Gson into HandAnglesSetting objects.
 */
package com.portfolio.platform.response.handAngles;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;

import java.util.List;

import org.json.JSONObject;

/**
 * The hand angles of a product: {createdTime, updatedTime, settings:[setting]}.
 */
public class MFHandAnglesResponse extends MFResponse {
    private HandAngles handAngles;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        handAngles = new HandAngles();
        // optLong gives 0 for a missing time.
        handAngles.setCreatedTime(jsonObject.optLong("createdTime"));
        handAngles.setUpdateTime(jsonObject.optLong("updatedTime"));
        // A missing settings array becomes the string "null", which Gson decodes to null, so the
        // list is then null rather than empty.
        List<HandAnglesSetting> settings = new Gson().fromJson(String.valueOf(jsonObject.optJSONArray("settings")),
                new TypeToken<List<HandAnglesSetting>>() {
                }.getType());
        handAngles.setHandAnglesSettingList(settings);
    }

    public HandAngles getHandAngles() {
        return handAngles;
    }
}
