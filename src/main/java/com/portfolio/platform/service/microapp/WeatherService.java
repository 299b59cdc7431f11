/*
 * Runs a short background job that shows a temperature on the watch hands and then stops itself.
 * Settings arrive as JSON in the start intent. The job either uses their fixed coordinates
 * directly, or connects the Google API client and takes one location fix, unless a recent cached
 * reading from nearby can be replayed. The weather use case's result becomes two hand degrees,
 * which are cached and sent to the hand-animation use case. Whether that succeeds or fails, finish
 * is called, which stops the service so onDestroy releases location updates, the client and the
 * registered receivers. Without location permission or enabled location services, the job finishes
 * without showing anything.
 */
package com.portfolio.platform.service.microapp;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.solrerio.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.solrerio.LocationServices;
import com.solrerio.Places;
import com.solrerio.UseCase;
import com.solrerio.UseCaseHandler;
import com.solrerio.PlayVibrationUseCase;
import com.solrerio.ReleaseHandControlUseCase;
import com.solrerio.WeatherUseCase;
import com.solrerio.PlayHandAnimationUseCase;
import com.solrerio.NotificationHelper;
import com.solrerio.BaseMicroAppService;
import com.solrerio.MicroAppCallback;
import com.solrerio.TemperatureUtils;
import com.solrerio.LocationHelper;
import com.solrerio.DashboardPreferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.gson.Gson;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.model.microapp.weather.Weather;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.skagen.connected.R;

import java.util.Calendar;

public class WeatherService extends BaseMicroAppService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    public static final String TAG = WeatherService.class.getSimpleName();

    /**
     * The bundle must carry the settings JSON under "extra_info", which onStartCommand parses. The
     * callback is stored through the base class's static setter.
     */
    public static void start(Context context, Bundle bundle, MicroAppCallback callback) {
        Intent intent = new Intent(context, WeatherService.class);
        intent.putExtras(bundle);
        context.startService(intent);
        setCallback(callback);
    }

    /**
     * These use-case objects and the handler are filled by the inject call in onCreate, and
     * onCreate uses handAnimationTask and weatherRefreshTask right after that call.
     */
    public ReleaseHandControlUseCase weatherRefreshTask;
    public UseCaseHandler useCaseHandler;
    public PlayHandAnimationUseCase handAnimationTask;
    public PlayVibrationUseCase weatherStartTask;
    public WeatherUseCase weatherRequest;

    private static final LatLngBounds LOCATION_BOUNDS = new LatLngBounds(
            new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));
    protected GoogleApiClient googleApiClient;
    //fused location
    private LocationRequest locationRequest;
    /**
     * Holds the first fix received. Once it is set, onLocationChanged ignores later fixes for the
     * life of this instance.
     */
    private Location lastLocation;

    private WeatherSettings weatherSettings;

    /**
     * Read once in onCreate. Its lowercase "w0m20" prefix selects the TemperatureUtils conversion
     * and the 240 movement type, and it also addresses the hand animation.
     */
    private String mSerial;
    private Weather mWeather;

    /**
     * The display format and unit of the last reading shown. They are static, so they outlive this
     * instance and, together with the degrees, time and location cached in PortfolioApp, let a
     * later run replay the reading.
     */
    private static Object lastWeatherDisplayFormat;
    private static WeatherSettings.TEMP_UNIT lastWeatherTempUnit;

    @Override
    public void onCreate() {
        super.onCreate();
        MFLogger.d(TAG, "onCreate");
        // Injection has to run before the task fields are used further down in this method.
        PortfolioApp.getInstance().getApplicationComponent().inject(this);
        mSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // building Google api client
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApiWithoutOptions(Places.geoDataApi)
                .addApiWithoutOptions(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Connecting is asynchronous, and the result arrives later through onConnected or
        // onConnectionFailed.
        googleApiClient.connect();

        // fused location request
        createLocationRequest();

        // Both registrations are undone in onDestroy.
        handAnimationTask.registerBleReceiver();
        weatherRefreshTask.register();

    }

    @Override
    public void onDestroy() {
        MFLogger.d(TAG, "onDestroy");
        super.onDestroy();
        // Updates are removed before disconnecting, because stopLocationUpdates only removes them
        // while the client is still connected.
        stopLocationUpdates();
        googleApiClient.disconnect();
        handAnimationTask.unregisterBleReceiver();
        weatherRefreshTask.unregister();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MFLogger.d(TAG, "onStartCommand");
        microAppId = 3001;
        startMicroApp();
        // Settings are parsed only on the first start of this instance. A repeat start while it is
        // running calls startMicroApp again but keeps the earlier settings and fetches nothing.
        if (weatherSettings == null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String settings = bundle.getString("extra_info");
                MFLogger.d(TAG, "Inside SteamingAction .run - WEATHER_ACTION json " + settings);
                // Gson returns null for a null or empty string, which leaves weatherSettings null
                // so that a later start parses again.
                weatherSettings = new Gson().fromJson(settings, WeatherSettings.class);
                getWeatherBaseOnLocation();
            }
        }
        // If the process is killed, the system does not recreate the service until another start
        // call arrives.
        return START_NOT_STICKY;
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @Override
    public void onConnected(Bundle bundle) {
        MFLogger.d(TAG, "onConnected");
        // Both permissions and enabled location are required here even when the settings name a
        // fixed place; otherwise the service finishes at once.
        if (ActivityCompat.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_FINE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_COARSE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED && LocationHelper.isLocationEnable(this)) {
            // For a fixed place nothing more happens here, because onStartCommand already fetched
            // weather with the stored coordinates.
            if (weatherSettings.isUseCurrentLocation()) {
                Location location = LocationServices.FusedLocationApi.getLastLocation(this.googleApiClient);
                MFLogger.d(TAG, "onConnected - lastLocation=" + location);
                // get from cache ~ 30' for lasted temp
                if (PortfolioApp.lastWeatherTime != -1
                        && PortfolioApp.lastWeatherDegrees != null
                        && weatherSettings.getDisplayFormat() == lastWeatherDisplayFormat
                        && weatherSettings.getTempUnit() == lastWeatherTempUnit
                        && location != null
                        && PortfolioApp.lastWeatherLocation != null
                        && location.distanceTo(PortfolioApp.lastWeatherLocation) < 5000.0F
                        && (Calendar.getInstance().getTimeInMillis() - PortfolioApp.lastWeatherTime) < 1800000L) {
                    // play hand temp from cache
                    playHand(new HandAnimationEnum.HandId[]{HandAnimationEnum.HandId.HOUR, HandAnimationEnum.HandId.MINUTE},
                            8000,
                            PortfolioApp.lastWeatherDegrees,
                            mSerial.toLowerCase().startsWith("w0m20") ? 240 : 0);
                } else {
                    // The first fix this produces reaches onLocationChanged, which then fetches
                    // the weather.
                    startLocationUpdates();
                }
            }

        } else {
            if (!"release".equalsIgnoreCase("release")) {
                sendNotificationWeather();
            }
            finish();
            return;
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        MFLogger.d(TAG, "onConnectionSuspended");
        // Updates are only stopped here; this method does not reconnect.
        stopLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // This is only logged, and nothing on this path finishes the service.
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onLocationChanged(Location location) {
        MFLogger.d(TAG, "onLocationChanged location=lat: " + location.getLatitude() + " long: " + location.getLongitude());
        // Updates keep arriving until onDestroy removes them, but only the first fix is used and
        // the rest are logged and dropped.
        if (this.lastLocation == null) { // only accept one time
            this.lastLocation = location;

            // cache location
            PortfolioApp.lastWeatherLocation = new Location(location);
            // update weather setting
            weatherSettings.setLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            // weatherSettings now holds the fix's coordinates, and fetchWeather reads them from
            // there.
            fetchWeather();
        }
    }

    /**
     * Builds the request passed to requestLocationUpdates, with a smallest displacement of 50
     * metres. Calling it again replaces the object but does not start or restart any updates.
     */
    private void createLocationRequest() {
        MFLogger.d(TAG, "createLocationRequest");
        locationRequest = new LocationRequest();
        locationRequest.T(1000);
        locationRequest.U(1000);
        locationRequest.jS(100);
        locationRequest.setSmallestDisplacement(50.0F);
    }

    protected void startLocationUpdates() {
        MFLogger.d(TAG, "startLocationUpdates");
        if (LocationHelper.isLocationEnable(this)) {
            if (ActivityCompat.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_FINE_LOCATION") ==
                    PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_COARSE_LOCATION") ==
                    PackageManager.PERMISSION_GRANTED) {
                // This service is the listener, so fixes arrive in onLocationChanged.
                LocationServices.FusedLocationApi.requestLocationUpdates(this.googleApiClient, locationRequest, this);
            } else {
                if (!"release".equalsIgnoreCase("release")) {
                    sendNotificationWeather();
                }
                finish();
                return;
            }
        } else {
            if (!"release".equalsIgnoreCase("release")) {
                sendNotificationWeather();
            }
            finish();
            return;
        }
    }

    private void sendNotificationWeather() {
        MFLogger.d(TAG, "sendNotificationWeather");
        Intent notificationIntent;
        notificationIntent = new Intent(this, AlarmMainActivity.class);
        notificationIntent.putExtra("EXTRA_DEVICE_ID", PortfolioApp.getInstance().getActiveDeviceSerial());
        PendingIntent alarmPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (DashboardPreferences.getInstance().isPushNotificationsEnabled()) {
            NotificationHelper.showNotification(this, 5, PortfolioApp.getInstance().getString(R.string.brand_name),
                    "This feature requires location services and location permission to work. Please enable them in your phone's settings.",
                    alarmPendingIntent, null);
        }
    }

    protected void stopLocationUpdates() {
        MFLogger.d(TAG, "stopLocationUpdates");
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.googleApiClient, this);
        }
    }

    /**
     * With current-location settings and a client already connected, only the request is rebuilt;
     * onConnected is not triggered again from here. While the client is still connecting, its
     * pending onConnected does the work instead.
     */
    private void getWeatherBaseOnLocation() {
        MFLogger.d(TAG, "getWeatherBaseOnLocation - location="
                + (weatherSettings != null ? weatherSettings.getLocation() : null));
        if (weatherSettings != null) {
            if (weatherSettings.isUseCurrentLocation()) {
                //get current location weather
                if (googleApiClient.isConnected()) {
                    createLocationRequest();
                } else if (!googleApiClient.isConnecting()) {
                    googleApiClient.connect();
                }
            } else {
                // get setting location weather
                fetchWeather();
            }
        }
    }

    /**
     * Requests weather for the coordinates currently in weatherSettings, which are either the
     * configured ones or those set from the first fix, in the chosen unit.
     */
    private void fetchWeather() {
        this.useCaseHandler.execute(this.weatherRequest, new WeatherUseCase.WeatherRequest(this.weatherSettings.getLatLng(),
                this.weatherSettings.getTempUnit()), new UseCase.UseCaseCallback() {
            @Override
            public void onError(Object errorValue) {
                handleError((UseCase.ErrorValue) errorValue);
            }

            @Override
            public void onSuccess(Object responseValue) {
                handleSuccess((WeatherUseCase.WeatherResponse) responseValue);
            }

            public void handleSuccess(WeatherUseCase.WeatherResponse responseValue) {
                MFLogger.d(TAG, "getWeather - onSuccess");
                mWeather = responseValue.getWeather();
                // A successful response with no weather shows nothing and does not call finish.
                if (mWeather != null) {
                    showTemperature();
                }
            }

            public void handleError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "getWeather - onError");
                finish();
            }
        });
    }

    /**
     * Maps the display format to one degree per hand, hour first and then minute. Every format
     * except RANGE gives both hands the same value, and any unlisted format falls back to the
     * current temperature. RANGE puts the minimum on the hour hand and the maximum on the minute
     * hand: in Celsius on a non-"w0m20" device, a minimum of 12 and a maximum of 20 give {72,
     * 120}.
     */
    private void showTemperature() {

        MFLogger.d(TAG, "showTemperature - displayFormat=" + weatherSettings.getDisplayFormat());
        int[] displayTemp;
        int durationTime = 8000;
        HandAnimationEnum.HandId[] list = new HandAnimationEnum.HandId[]{HandAnimationEnum.HandId.HOUR, HandAnimationEnum.HandId.MINUTE};
        boolean isSEOnly = mSerial.toLowerCase().startsWith("w0m20");
        switch (weatherSettings.getDisplayFormat()) {
            case MIN:
                int minDegree = convertTemperatureToDegree(mWeather.getTemperature().getMin(),
                        weatherSettings.getTempUnit(), isSEOnly);
                displayTemp = new int[]{minDegree, minDegree};
                break;
            case MAX:
                int maxDegree = convertTemperatureToDegree(mWeather.getTemperature().getMax(),
                        weatherSettings.getTempUnit(), isSEOnly);
                displayTemp = new int[]{maxDegree, maxDegree};
                break;
            case CURRENT_TEMP:
                int tempDegree = convertTemperatureToDegree(mWeather.getTemperature().getCurrently(),
                        weatherSettings.getTempUnit(), isSEOnly);
                displayTemp = new int[]{tempDegree, tempDegree};
                break;
            case RANGE:
                int minTemp = convertTemperatureToDegree(mWeather.getTemperature().getMin(),
                        weatherSettings.getTempUnit(), isSEOnly);
                int maxTemp = convertTemperatureToDegree(mWeather.getTemperature().getMax(),
                        weatherSettings.getTempUnit(), isSEOnly);
                displayTemp = new int[]{minTemp, maxTemp};
                break;
            default:
                int degree = convertTemperatureToDegree(mWeather.getTemperature().getCurrently(),
                        weatherSettings.getTempUnit(), isSEOnly);
                displayTemp = new int[]{degree, degree};
                break;
        }

        //cache temperature and time
        PortfolioApp.lastWeatherDegrees = new int[]{displayTemp[0], displayTemp[1]};
        PortfolioApp.lastWeatherTime = Calendar.getInstance().getTimeInMillis();
        lastWeatherDisplayFormat = weatherSettings.getDisplayFormat();
        lastWeatherTempUnit = weatherSettings.getTempUnit();

        playHand(list,
                durationTime,
                displayTemp,
                isSEOnly ? 240 : 0);

    }

    /**
     * On devices without the "w0m20" prefix the value is scaled linearly and truncated toward
     * zero. Celsius uses 6 per degree, so 21.7 gives 130 and -2.5 gives -15; Fahrenheit uses 3 per
     * degree, so 70.5 gives 211. Devices with the prefix use TemperatureUtils instead.
     */
    private int convertTemperatureToDegree(double fTemp, WeatherSettings.TEMP_UNIT tempUnit, boolean isSEOnly) {
        if (tempUnit == WeatherSettings.TEMP_UNIT.CELSIUS) {
            return isSEOnly ? TemperatureUtils.celsiusToHandDegree(fTemp) : (int) (fTemp * 6);
        } else {
            return isSEOnly ? TemperatureUtils.fahrenheitToHandDegree(fTemp) : (int) (fTemp * 3);
        }
    }

    /**
     * Play hand animation
     */
    private void playHand(HandAnimationEnum.HandId[] list, int duration, int[] respectiveDegrees,
            int movementType) {
        // respectiveDegrees needs at least two entries, one per hand in list, and both callers
        // pass exactly two.
        MFLogger.d(TAG, "playHand - duration" + duration + " degreeList[0] " + respectiveDegrees[0] +
                " degreeList[1] " + respectiveDegrees[1]);

        // Both the success and the error callback call finish, so this request is the last step of
        // a run that reaches it.
        this.useCaseHandler.execute(this.handAnimationTask, new PlayHandAnimationUseCase.HandAnimationRequest(mSerial, movementType, list,
                respectiveDegrees, duration), new UseCase.UseCaseCallback() {
            @Override
            public void onError(Object errorValue) {
                handleError((UseCase.ErrorValue) errorValue);
            }

            @Override
            public void onSuccess(Object responseValue) {
                handleSuccess((UseCase.ResponseValue) responseValue);
            }

            public void handleSuccess(UseCase.ResponseValue responseValue) {
                MFLogger.d(TAG, "playHand - onSuccess");
                finish();
            }

            public void handleError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "playHand - onError");
                finish();
            }
        });


    }

    /**
     * Runs the base class's finish first and then stopSelf, which leads to onDestroy releasing
     * location updates, the client and the receivers.
     */
    @Override
    public void finish() {
        MFLogger.d(TAG, "finish");
        super.finish();
        stopSelf();
    }


}
