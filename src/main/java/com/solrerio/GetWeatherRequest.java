/*
 * Asks for the weather at a coordinate pair in a chosen temperature unit, using a GET call. Every
 * parameter travels in the query string, so the body hook returns null. MFWeatherResponse reads
 * the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.microapp.MFWeatherResponse;

public class GetWeatherRequest extends MFBaseRequest {
    private double latitude;
    private double longitude;
    /**
     * The unit is copied into the query exactly as given, with no check on its value.
     */
    private String temperatureUnit;

    public GetWeatherRequest(Context context, double latitude, double longitude, String temperatureUnit) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    protected Object initJsonData() {
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFWeatherResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // String.valueOf formats each double with Double.toString, so 40.7 and -74.0 with unit "C"
        // give "/weather-micro-app?lat=40.7&lng=-74.0&temperatureUnit=C".
        return String.format("/weather-micro-app?lat=%s&lng=%s&temperatureUnit=%s", new Object[]{String.valueOf(this.latitude), String.valueOf(this.longitude), this.temperatureUnit});
    }
}
