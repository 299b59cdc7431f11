/*
 * Maps the whole reply onto a Weather object with Gson, matching JSON keys to field names. Keys
 * without a matching field are ignored, and absent keys leave their fields at their initial
 * values.
 */
package com.portfolio.platform.response.microapp;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.model.microapp.weather.Weather;

import org.json.JSONObject;

/**
 * The weather at a place: {temperature:{currently, min, max}, ...}.
 */
public class MFWeatherResponse extends MFResponse {
    private Weather weather;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        weather = new Gson().fromJson(jsonObject.toString(), Weather.class);
    }

    public Weather getWeather() {
        return weather;
    }
}
