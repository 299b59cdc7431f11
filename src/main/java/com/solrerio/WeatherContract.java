package com.solrerio;

import android.location.Location;

import com.portfolio.platform.model.microapp.weather.WeatherSettings;

public class WeatherContract {
    /**
     * Despite its name, this interface extends BasePresenter; it lists the calls that update the
     * weather settings screen.
     */
    public interface WeatherView extends BasePresenter {
        void setLocation(String location);

        void setDisplayFormat(WeatherSettings.DISPLAY_FORMAT format);

        void setTempUnit(WeatherSettings.TEMP_UNIT unit);

        void showWeatherInfo(GoogleApiClient weatherWatchApp);

        /**
         * The meaning of the drop flag is left to the implementation.
         */
        void showLocation(Location location, boolean drop);

        void showLocationName(String locationName);

        void showSettingsSaved();

        void setRefreshing(boolean isRefreshing);
    }

    /**
     * Despite its name, this interface extends BaseView with the WeatherView type; it lists the
     * user actions on the weather settings screen.
     */
    public interface WeatherPresenter extends BaseView<WeatherView> {
        void searchLocation(String strSearch);

        void fetchLocation();

        void selectLocation(String placeId);

        void changeDisplayFormat(WeatherSettings.DISPLAY_FORMAT current);

        void changeTempUnit(WeatherSettings.TEMP_UNIT current);

        void updateLocation(String locationId, String location);

        void fetchWeather();

        /**
         * The apply flag is passed straight to the implementation.
         */
        void close(boolean apply);

        void saveSettings(WeatherSettings apply);
    }
}
