package com.solrerio;

import android.location.Location;

import com.portfolio.platform.model.microapp.weather.WeatherSettings;

public class WeatherContract {
    /**
     * The calls that the weather settings screen makes on its presenter.
     */
    public interface Presenter extends BasePresenter {
        void setLocation(String location);

        void setDisplayFormat(WeatherSettings.DISPLAY_FORMAT format);

        void setTempUnit(WeatherSettings.TEMP_UNIT unit);

        void setGoogleApiClient(GoogleApiClient googleApiClient);

        /**
         * With saveAfterUpdate, the weather is fetched and the settings saved once the address is
         * known.
         */
        void updateCurrentLocation(Location location, boolean saveAfterUpdate);

        void setPlaceId(String placeId);

        void getWeather();

        void setUseCurrentLocation(boolean isUseCurrentLocation);
    }

    /**
     * The weather settings screen, as its presenter updates it.
     */
    public interface View extends BaseView<Presenter> {
        void showCurrentValue(String currentValue);

        void hideLoading();

        void setLocationText(String location);

        void showDisplayFormat(WeatherSettings.DISPLAY_FORMAT displayFormat);

        void showTempUnit(WeatherSettings.TEMP_UNIT tempUnit);

        void showRangeValue(String minValue, String maxValue);

        void showLoading();

        /**
         * The apply flag is passed straight to the implementation.
         */
        void close(boolean apply);

        void showWeatherSettings(WeatherSettings weatherSettings);
    }
}
