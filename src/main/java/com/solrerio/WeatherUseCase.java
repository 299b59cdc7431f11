/*
 * Fetches weather for a LatLng in a given temperature unit. executeUseCase delegates to
 * fetchWeather, which calls APIClient.Weather.getWeather with the app context and a server
 * callback. That callback casts the response to MFWeatherResponse and reports its Weather as a
 * success, or reports a null error on failure. WeatherRequest requires both values, while
 * WeatherResponse may hold a null Weather, which the caller has to handle.
 */
package com.solrerio;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.remote.APIClient;
import com.portfolio.platform.model.microapp.weather.Weather;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.portfolio.platform.response.microapp.MFWeatherResponse;
import com.google.gson.internal.$Gson$Preconditions;

public class WeatherUseCase extends UseCase<WeatherUseCase.WeatherRequest, WeatherUseCase.WeatherResponse, UseCase.ErrorValue> {
    private static final String TAG = WeatherUseCase.class.getSimpleName();
    private Context context;

    public WeatherUseCase(PortfolioApp context) {
        this.context = context;
    }

    @Override
    protected void executeUseCase(WeatherRequest requestValues) {
        fetchWeather(requestValues);
    }

    protected void fetchWeather(WeatherRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // Results are reported only through this callback, never directly by fetchWeather.
        MFNetwork.MFServerResultCallback mfServerResultCallback = new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // The cast assumes this endpoint answers with an MFWeatherResponse.
                MFWeatherResponse mfWeatherResponse = (MFWeatherResponse) response;
                MFLogger.d(TAG, "onSuccess" + mfWeatherResponse.getWeather());
                getUseCaseCallback().onSuccess(new WeatherResponse(mfWeatherResponse.getWeather()));
            }

            @Override
            public void onFail(int httpErrorCode, MFResponse response) {
                // The HTTP code and the response body are dropped, so the caller sees only a null
                // error.
                getUseCaseCallback().onError(null);
            }
        };

        // The unit is sent as its getValue() form rather than the enum itself.
        APIClient.Weather.getWeather(context,
                requestValues.getLatLng(), requestValues.getTempUnit().getValue(), mfServerResultCallback);
    }

    public static final class WeatherRequest implements RequestValues {
        private final WeatherSettings.TEMP_UNIT mTempUnit;
        private LatLng mLatLng;

        public WeatherRequest(LatLng latLng, WeatherSettings.TEMP_UNIT tempUnit) {
            // A null LatLng or unit throws here, before any request is made.
            mLatLng = $Gson$Preconditions.checkNotNull(latLng);
            mTempUnit = $Gson$Preconditions.checkNotNull(tempUnit);
        }

        public WeatherSettings.TEMP_UNIT getTempUnit() {
            return mTempUnit;
        }

        public LatLng getLatLng() {
            return mLatLng;
        }
    }

    public static final class WeatherResponse implements ResponseValue {
        private final Weather mWeather;

        /**
         * The constructor is private, so only this use case builds responses. The Weather is
         * passed through without a null check.
         */
        private WeatherResponse(Weather weather) {
            this.mWeather = weather;
        }

        public Weather getWeather() {
            return mWeather;
        }
    }
}
