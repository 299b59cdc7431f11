/*
 * Work passes from onStartCommand, which parses the mapping's settings and connects the location
 * client, to onConnected, which reads the last location and asks GetDurationUseCase for the travel
 * time. It then reaches showDuration, which turns seconds into hand angles, takes hand control and
 * moves the hands. releaseHands later returns control. Every failure or normal end goes through
 * finish, which stops the service so that onDestroy drops the pending release and unregisters the
 * use cases. All steps share serial, read once in onCreate, and settings.
 */
package com.portfolio.platform.service.microapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.microapp.CommuteTimeSettings;
import com.solrerio.BaseMicroAppService;
import com.solrerio.GetDurationUseCase;
import com.solrerio.GoogleApiClient;
import com.solrerio.LocationServices;
import com.solrerio.ReleaseHandControlUseCase;
import com.solrerio.RequestHandControlUseCase;
import com.solrerio.UseCase;
import com.solrerio.UseCaseHandler;

import java.util.Calendar;

/**
 * Answers a watch button mapped to commute time (3002): from the phone's last known location it
 * gets the travel time to the destination saved in the mapping and shows it on the watch hands,
 * as hours and minutes of travel (MINUTE) or as the arrival time (ETA), for a few seconds before
 * the watch gets its hands back. With no location, no destination or no travel time it ends
 * without moving the hands.
 */
public class CommuteTimeService extends BaseMicroAppService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = CommuteTimeService.class.getSimpleName();
    /** How long the hands show the time, in ms. */
    private static final int DISPLAY_TIME = 8000;

    /**
     * These public fields are filled by the application component's inject call in onCreate, so
     * none of them may be used before that call.
     */
    public UseCaseHandler useCaseHandler;
    public LocalBroadcastManager localBroadcastManager;
    public GetDurationUseCase getDurationUseCase;
    public PortfolioApp portfolioApp;
    public ReleaseHandControlUseCase releaseHandControlUseCase;
    public RequestHandControlUseCase requestHandControlUseCase;

    private final Handler handler = new Handler();
    private GoogleApiClient googleApiClient;
    /**
     * Holds the settings of the press being handled. It is set in onStartCommand and not cleared
     * afterwards, so further presses to this instance are ignored until finish stops the service.
     */
    private CommuteTimeSettings settings;
    private String serial;

    /**
     * Runs DISPLAY_TIME after the hands moved. It hands control back and ends the service whether
     * or not the release succeeded.
     */
    private final Runnable releaseHands = new Runnable() {
        @Override
        public void run() {
            useCaseHandler.execute(releaseHandControlUseCase, new ReleaseHandControlUseCase.ReleaseHandRequest(serial), new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Object response) {
                    finish();
                }

                @Override
                public void onError(Object error) {
                    finish();
                }
            });
        }
    };

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CommuteTimeService.class);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MFLogger.d(TAG, "onCreate");
        // Injection has to come first, because the next line reads the active serial from the
        // injected app. The serial stays fixed for the life of this instance.
        PortfolioApp.getInstance().getApplicationComponent().inject(this);
        serial = portfolioApp.getActiveDeviceSerial();
        // Both hand-control use cases are registered here and unregistered in onDestroy, so they
        // bracket the whole life of the service.
        requestHandControlUseCase.register();
        releaseHandControlUseCase.register();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApiWithoutOptions(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onDestroy() {
        MFLogger.d(TAG, "onDestroy");
        super.onDestroy();
        // A release still pending when the service dies is dropped, so the runnable never runs
        // against use cases that are already unregistered.
        handler.removeCallbacks(releaseHands);
        requestHandControlUseCase.unregister();
        releaseHandControlUseCase.unregister();
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        microAppId = 3002;
        startMicroApp();
        // A press while a former one is still shown is left to that one.
        if (settings == null) {
            // A null intent, or one without the extra, gives a null string, and Gson turns a null
            // string into null settings, which ends the service below.
            String extraInfo = intent != null ? intent.getStringExtra("extra_info") : null;
            MFLogger.d(TAG, "onStartCommand - settings=" + extraInfo);
            try {
                settings = new Gson().fromJson(extraInfo, CommuteTimeSettings.class);
            } catch (JsonSyntaxException e) {
                settings = null;
            }
            // With no destination there is nothing to ask about, so the service ends. Otherwise
            // the flow continues in onConnected or onConnectionFailed once the client connects.
            if (settings == null || TextUtils.isEmpty(settings.getDestination())) {
                finish();
            } else {
                googleApiClient.connect();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Location location = null;
        // Either fine or coarse permission is enough. With neither, location stays null and the
        // service ends without asking for a duration.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        }
        MFLogger.d(TAG, "onConnected - location=" + location);
        if (location == null) {
            finish();
            return;
        }
        // The last fix is the origin, and the saved destination and avoid-tolls choice complete
        // the request. The duration comes back in seconds, which is what showDuration expects.
        useCaseHandler.execute(getDurationUseCase, new GetDurationUseCase.GetDurationRequestValues(location.getLatitude(), location.getLongitude(),
                settings.getDestination(), settings.isIsAvoidTolls()), new UseCase.UseCaseCallback<GetDurationUseCase.GetDurationResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetDurationUseCase.GetDurationResponseValue response) {
                showDuration(response.getDuration());
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                finish();
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {
        MFLogger.d(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        MFLogger.d(TAG, "onConnectionFailed - errorCode=" + connectionResult.getErrorCode());
        finish();
    }

    /**
     * The travel time (s) as hours and minutes, or the arrival time on a 12-hour dial.
     */
    private void showDuration(long duration) {
        final int hour;
        final int minute;
        if (settings.getTimeFormat() == CommuteTimeSettings.TIME_FORMAT.ETA) {
            Calendar calendar = Calendar.getInstance();
            // ETA example: at 17:40 with a duration of 1500 s, the calendar reads 18:05, which
            // gives hour 6 and minute 5.
            calendar.setTimeInMillis(System.currentTimeMillis() + duration * 1000);
            hour = calendar.get(Calendar.HOUR_OF_DAY) % 12;
            minute = calendar.get(Calendar.MINUTE);
        } else {
            // MINUTE example: 5400 s gives hour 1 and minute 30. Leftover seconds under a minute
            // are dropped.
            hour = (int) (duration / 3600);
            minute = (int) ((duration % 3600) / 60);
        }
        MFLogger.d(TAG, "showDuration - duration=" + duration + ", hour=" + hour + ", minute=" + minute);
        useCaseHandler.execute(requestHandControlUseCase, new RequestHandControlUseCase.RequestHandRequest(serial), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The hour hand gets 30 per hour plus half a unit per minute, with integer
                // division rounding down; the minute hand gets 6 per minute. For 6:05 that is 182
                // and 30; for 1:30 it is 45 and 180. Travel of 12 h or more wraps, because hour %
                // 12 keeps the hour hand on the dial.
                PortfolioApp.getButtonService().microAppMoveHand(serial, new HandMovementSetting(HandAnimationEnum.MovingType.POSITION, 0,
                        new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.HOUR, (hour % 12) * 30 + minute / 2, HandAnimationEnum.Direction.SHORTEST_PATH, HandAnimationEnum.Speed.FULL),
                        new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.MINUTE, minute * 6, HandAnimationEnum.Direction.SHORTEST_PATH, HandAnimationEnum.Speed.FULL)), false);
                // The hands stay for DISPLAY_TIME before releaseHands returns control. If hand
                // control is refused, the hands never move and the service ends at once.
                handler.postDelayed(releaseHands, DISPLAY_TIME);
            }

            @Override
            public void onError(Object error) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Every ending path comes here, and stopSelf is what actually stops the service so that
        // onDestroy can clean up.
        super.finish();
        stopSelf();
    }
}
