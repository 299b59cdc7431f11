/*
 * Drives the weather settings screen for one device serial and gesture. loadMappingSet finds this
 * gesture's mapping with action 3001 in the active favorite mapping set, and parseWeatherSettings
 * turns its JSON into weatherSettings, the shared state that every setter and flow reads.
 * getWeather resolves coordinates from the current location or a place-id lookup, fetches the
 * weather, shows it, and saves the settings back as JSON. Every finished flow calls hideLoading
 * and close. Setters assume loading has finished, and the client and place id must be set before a
 * lookup.
 */
package com.solrerio;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonSyntaxException;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.microapp.weather.Weather;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

public class WeatherSettingPresenter implements WeatherContract.Presenter {
    private static final String TAG = WeatherSettingPresenter.class.getSimpleName();
    /**
     * Set by the view and read only by lookUpPlaceLatLng. PlaceLatLngRequest rejects null, so this
     * must be set before a place lookup runs.
     */
    private GoogleApiClient googleApiClient;
    /**
     * A null or empty place id makes the lookup step fall back to the LatLng already stored in the
     * settings.
     */
    private String placeId;

    private WeatherContract.View view;
    private String serial;
    /**
     * This is the only constructor argument stored without a null check. It selects the mapping on
     * load and is sent again on save.
     */
    private Gesture gesture;
    private MicroAppTags locationSource;
    /**
     * Null until loadMappingSet's callback or setWeatherSettings fills it. Once
     * parseWeatherSettings has run, it is never null.
     */
    private WeatherSettings weatherSettings;
    /**
     * Holds the last WeatherUseCase result, which may be null.
     */
    private Weather weather;

    private WeatherUseCase weatherUseCase;
    private GetPlaceLatLngUseCase placeLatLngUseCase;
    private ReverseGeocodeUseCase reverseGeocodeUseCase;
    private GetActiveFavoriteMappingSetUseCase mappingSetUseCase;
    private SetFeatureLinkUseCase setFeatureSlimUseCase;
    private UseCaseHandler useCaseHandler;

    public WeatherSettingPresenter(WeatherContract.View view, String serial,
                                   Gesture gesture, MicroAppTags locationSource,
                                   WeatherUseCase weatherUseCase,
                                   GetActiveFavoriteMappingSetUseCase mappingSetUseCase,
                                   ReverseGeocodeUseCase reverseGeocodeUseCase,
                                   GetPlaceLatLngUseCase placeLatLngUseCase,
                                   SetFeatureLinkUseCase setFeatureSlimUseCase,
                                   UseCaseHandler useCaseHandler) {
        this.view = Preconditions.checkNotNull(view);
        this.serial = Preconditions.checkNotNull(serial);
        this.gesture = gesture;
        this.weatherUseCase = Preconditions.checkNotNull(weatherUseCase);
        this.setFeatureSlimUseCase = Preconditions.checkNotNull(setFeatureSlimUseCase, "setFeatureSlimUseCase cannot be null!");
        this.mappingSetUseCase = Preconditions.checkNotNull(mappingSetUseCase, "getActiveFavoriteMappingSet cannot be null!");
        this.reverseGeocodeUseCase = Preconditions.checkNotNull(reverseGeocodeUseCase, "getCityName cannot be null!");
        this.placeLatLngUseCase = Preconditions.checkNotNull(placeLatLngUseCase, "getLocation cannot be null!");
        this.locationSource = Preconditions.checkNotNull(locationSource);
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        // start registers this receiver on every call and stop unregisters it, so calls to the two
        // must be paired.
        setFeatureSlimUseCase.registerReceiver();
        // A presenter that already holds settings, e.g. after setWeatherSettings, shows them again
        // instead of reloading the mapping set.
        if (weatherSettings == null) {
            loadMappingSet();
        } else {
            view.showWeatherSettings(weatherSettings);
        }

    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
        // Besides undoing start's registration, stop also unregisters the location source's
        // response receiver.
        locationSource.unregisterResponseReceiver();
        setFeatureSlimUseCase.unregisterReceiver();
    }

    /**
     * WeatherSettingPresenterMembersInjector calls this to hand the presenter to its view.
     */
    public void bindView() {
        (view).setPresenter(this);
    }


    @Override
    public void setDisplayFormat(WeatherSettings.DISPLAY_FORMAT displayFormat) {
        // Assumes weatherSettings is loaded. The change stays in memory and is stored only when
        // saveMappingSet runs.
        weatherSettings.setDisplayFormat(displayFormat);
        view.showDisplayFormat(displayFormat);
    }

    @Override
    public void setTempUnit(WeatherSettings.TEMP_UNIT tempUnit) {
        // Same precondition as setDisplayFormat. The unit chosen here is the one fetchWeather
        // sends with the request.
        weatherSettings.setTempUnit(tempUnit);
        view.showTempUnit(tempUnit);
    }

    @Override
    public void getWeather() {
        // This log line tolerates null weatherSettings, so the null check below can skip saving.
        MFLogger.d(TAG, "getmWeather location " + (weatherSettings != null ? weatherSettings.getLocation() : null));
        if (this.weatherSettings != null) {
            view.showLoading();
            // Both conditions must hold for a direct fetch. A stored LatLng with
            // isUseCurrentLocation false, e.g. a previously chosen place, goes through the lookup
            // step instead, which re-resolves it when a place id is set.
            if (weatherSettings.getLatLng() != null && weatherSettings.isUseCurrentLocation()) {
                fetchWeather();
            } else {
                lookUpPlaceLatLng();
            }
        }
    }

    private void fetchWeather() {
        // WeatherRequest rejects a null LatLng or temp unit, so both must already be in the
        // settings on every path that reaches here.
        useCaseHandler.execute(weatherUseCase,
                new WeatherUseCase.WeatherRequest(this.weatherSettings.getLatLng(), this.weatherSettings.getTempUnit()),
                new UseCase.UseCaseCallback<WeatherUseCase.WeatherResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(WeatherUseCase.WeatherResponse response) {
                        MFLogger.d(TAG, "getmWeather onSuccess");
                        weather = response.getWeather();
                        // A null weather result ends the flow by closing the view without saving.
                        if (weather != null) {
                            showCurrentValue(weather);
                            // Saving happens only after a non-null weather result has been shown,
                            // so a failed fetch never writes settings.
                            saveMappingSet();
                        } else {
                            view.hideLoading();
                            view.close(false);
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "getmWeather onError");
                        // Errors close the view with false and leave the stored mapping untouched.
                        view.hideLoading();
                        view.close(false);
                    }
                });
    }

    private void lookUpPlaceLatLng() {
        MFLogger.d(TAG, "getLngLat placeId=" + placeId);
        // With no place id, the LatLng already in the settings is used as it is.
        if (placeId == null || placeId.isEmpty()) {
            fetchWeather();
            return;
        }
        // Create a new request and send it to the use case.
        useCaseHandler.execute(placeLatLngUseCase,
                new GetPlaceLatLngUseCase.PlaceLatLngRequest(googleApiClient, placeId),
                new UseCase.UseCaseCallback<GetPlaceLatLngUseCase.PlaceLatLngResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetPlaceLatLngUseCase.PlaceLatLngResponse response) {
                        weatherSettings.setLatLng(response.getLatLng());
                        // Clearing the flag marks these coordinates as a chosen place, so a later
                        // updateCurrentLocation leaves them alone.
                        weatherSettings.setIsUseCurrentLocation(false);
                        // fetchWeather reads the LatLng stored just above, so the two setters must
                        // run before it.
                        fetchWeather();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        // A failed lookup ends the flow before any weather request or save.
                        view.hideLoading();
                        view.close(false);
                    }
                });
    }

    private void showCurrentValue(Weather weather) {
        MFLogger.d(TAG, "showCurrentValue");
        // Each format picks which temperature fields reach the view: RANGE passes min and max as
        // two strings; MIN, MAX and CURRENT_TEMP each pass one. Any other value shows nothing.
        switch (weatherSettings.getDisplayFormat()) {
            case RANGE:
                view.showRangeValue(String.valueOf(weather.getTemperature().getMin()), String.valueOf(weather.getTemperature().getMax()));
                break;
            case MIN:
                view.showCurrentValue(String.valueOf(weather.getTemperature().getMin()));
                break;
            case MAX:
                view.showCurrentValue(String.valueOf(weather.getTemperature().getMax()));
                break;
            case CURRENT_TEMP:
                view.showCurrentValue(String.valueOf(weather.getTemperature().getCurrently()));
                break;
            default:
                break;
        }
    }

    private void saveMappingSet() {
        // Nothing is saved and the view is closed unsaved when the location name is null or empty.
        if (weatherSettings.getLocation() != null && !TextUtils.isEmpty(weatherSettings.getLocation())) {
            MFLogger.d(TAG, "saveMappingSetlocation " + weatherSettings.getLocation()
                    + " temp unit " + weatherSettings.getTempUnit() + " display format" + weatherSettings.getDisplayFormat());
            // The whole settings object is serialized, in the same WeatherSettings shape that
            // parseWeatherSettings reads back.
            Gson j = new Gson();
            String str = j.toJson(weatherSettings);
            MFLogger.d(TAG, "saveMappingSetjson string " + str);
            Bundle bundle = new Bundle();
            bundle.putString("microAppExtraInfo", str);
            // The action code 3001, serial and gesture match what loadMappingSet searches for.
            useCaseHandler.execute(setFeatureSlimUseCase,
                    new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(serial, 3001, gesture, bundle),
                    new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue response) {
                            MFLogger.d(TAG, "saveMappingSet onSuccess");
                            view.hideLoading();
                            // This is the only place the view is closed with true, and it happens
                            // only after the save succeeded.
                            view.close(true);
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorResponse) {
                            MFLogger.d(TAG, "saveMappingSet onError");
                            view.hideLoading();
                            view.close(false);
                        }
                    });

        } else {
            view.hideLoading();
            view.close(false);
        }
    }

    public void loadMappingSet() {
        MFLogger.d(TAG, "getMappingSet");
        useCaseHandler.execute(mappingSetUseCase,
                new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(serial),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse response) {
                        MFLogger.d(TAG, "getMappingSet onSuccess");
                        // The first mapping with the same gesture and action 3001 wins, and later
                        // matches are ignored. If nothing matches, the code falls through to
                        // default settings.
                        for (Mapping mapping : response.getMappingSet().getMappingList()) {
                            if (mapping.getGesture() == gesture && mapping.getAction() == 3001) {
                                String extraInfo = mapping.getExtraInfo();
                                parseWeatherSettings(extraInfo);
                                return;
                            }
                        }
                        parseWeatherSettings("");
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        // Without an active set the screen starts with default settings, so the
                        // setters do not meet a null weatherSettings.
                        MFLogger.d(TAG, "getMappingSet onError");
                        parseWeatherSettings("");
                    }
                });
    }

    private void parseWeatherSettings(String settings) {
        MFLogger.d(TAG, "loadWeatherSettings");
        Gson converter = new Gson();
        // Empty input, e.g. no matching mapping, yields a new WeatherSettings with its own
        // defaults.
        if (settings == null || settings.isEmpty()) {
            weatherSettings = new WeatherSettings();
        } else {
            try {
                weatherSettings = converter.fromJson(settings, WeatherSettings.class);
            } catch (JsonSyntaxException jsonSyntaxException) {
                weatherSettings = new WeatherSettings();
            }
            // Gson can return null rather than throw for some input, e.g. the JSON literal null.
            // This check keeps weatherSettings non-null.
            if (weatherSettings == null) {
                weatherSettings = new WeatherSettings();
            }
        }
        // This runs on every branch, so the view always receives a non-null settings object.
        view.showWeatherSettings(weatherSettings);
    }

    @Override
    public void setLocation(String location) {
        MFLogger.d(TAG, "setLocation location=" + location);
        // saveMappingSet checks this name: a null or empty location ends the flow without saving.
        weatherSettings.setLocation(location);
    }

    public WeatherSettings getWeatherSettings() {
        return weatherSettings;
    }

    public void setWeatherSettings(WeatherSettings weatherSettings) {
        this.weatherSettings = weatherSettings;
    }

    @Override
    public void updateCurrentLocation(Location lastLocation, boolean saveAfterUpdate) {
        MFLogger.d(TAG, "getLocation lastLocation=" + lastLocation);
        // Nothing happens for a null location or when the settings point to a chosen place.
        // weatherSettings must already be loaded, since it is read here.
        if (lastLocation != null && weatherSettings.isUseCurrentLocation()) {
            // The coordinates are stored before geocoding, so they stay set even if the name
            // lookup fails.
            weatherSettings.setLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            // Create a new request and send it to the use case.
            useCaseHandler.execute(reverseGeocodeUseCase,
                    new ReverseGeocodeUseCase.ReverseGeocodeRequest(lastLocation),
                    new UseCase.UseCaseCallback<ReverseGeocodeUseCase.ReverseGeocodeResponse, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(ReverseGeocodeUseCase.ReverseGeocodeResponse response) {
                            weatherSettings.setIsUseCurrentLocation(true);
                            weatherSettings.setLocation(response.getAddress());
                            view.setLocationText(response.getAddress());
                            // With saveAfterUpdate, getWeather follows. Because the LatLng and the
                            // flag are now both set, it goes straight to fetchWeather and then on
                            // to saving.
                            if (saveAfterUpdate) {
                                getWeather();
                            }
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorResponse) {
                            // An empty name makes a later saveMappingSet close the view unsaved,
                            // while the coordinates stored above remain.
                            weatherSettings.setLocation("");
                        }
                    });
        }
    }

    @Override
    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    @Override
    public void setPlaceId(String placeId) {
        // Read only when getWeather takes the lookup branch.
        this.placeId = placeId;
    }

    @Override
    public void setUseCurrentLocation(boolean isUseCurrentLocation) {
        // This flag decides which getWeather branch runs and whether updateCurrentLocation acts at
        // all.
        weatherSettings.setIsUseCurrentLocation(isUseCurrentLocation);
    }
}
