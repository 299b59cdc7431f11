/*
 * Drives the commute-time setup screen: on start it loads saved settings from the active mapping
 * set's entry for this gesture, then lets the view edit destination, format and tolls.
 * getDurationTime asks for travel time from the current location; on success it animates the hands
 * and writes the settings back as JSON through SetFeatureLinkUseCase, closing the view with the
 * outcome. The settings field is shared by every step and must be filled by start or setSettings
 * before a setter or getDurationTime runs. start registers the use case's broadcast receiver and
 * stop unregisters it.
 */
package com.solrerio;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.portfolio.platform.model.microapp.CommuteTimeSettings;

import java.util.Calendar;
import java.util.List;

public class CommuteTimePresenter implements CommuteTimeContract.Presenter {
    private static String TAG = CommuteTimePresenter.class.getSimpleName();
    private CommuteTimeContract.View view;
    private String mSerial;
    private Gesture mGesture;
    /**
     * Null until parsed from the mapping set or supplied through setSettings; start uses null to
     * decide whether to load.
     */
    private CommuteTimeSettings settings;

    private Location location;
    /**
     * Travel time in seconds as returned by GetDurationUseCase; both hand modes read it after a
     * successful lookup.
     */
    private long duration;

    private SetFeatureLinkUseCase setFeatureLinkUseCase;
    private GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;

    private GetDurationUseCase getDurationUseCase;
    private UseCaseHandler useCaseHandler;

    public CommuteTimePresenter(CommuteTimeContract.View view, String serial, Gesture gesture,
                                GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase,
                                GetDurationUseCase getDurationUseCase,
                                SetFeatureLinkUseCase setFeatureLinkUseCase,
                                UseCaseHandler useCaseHandler) {
        this.view = Preconditions.checkNotNull(view);
        this.mSerial = Preconditions.checkNotNull(serial);
        // Gesture is stored without a null check, unlike the other arguments.
        this.mGesture = gesture;
        this.setFeatureLinkUseCase = Preconditions.checkNotNull(setFeatureLinkUseCase, "setFeatureSlimUseCase cannot be null!");
        this.getActiveFavoriteMappingSetUseCase = Preconditions.checkNotNull(getActiveFavoriteMappingSetUseCase, "getActiveFavoriteMappingSet cannot be null!");
        this.getDurationUseCase = Preconditions.checkNotNull(getDurationUseCase);
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler);
    }

    private void getMappingSet() {
        MFLogger.d(TAG, "getMappingSet");
        // Fetches the active favorite mapping set for this serial asynchronously; every outcome
        // ends in parseSettings, so the view gets settings either way.
        useCaseHandler.execute(getActiveFavoriteMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(mSerial), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse response) {
                MFLogger.d(TAG, "getMappingSet onSuccess");
                List<Mapping> mappingList = response.getMappingSet().getMappingList();
                for (Mapping mapping : mappingList) {
                    // Takes the first mapping bound to this gesture with action code 3002; its
                    // extra info holds the settings JSON that saveMappingSet writes.
                    if (mapping.getGesture() == mGesture && mapping.getAction() == 3002) {
                        parseSettings(mapping.getExtraInfo());
                        return;
                    }
                }
                // No matching mapping falls back to default settings via the empty string.
                parseSettings("");
            }

            @Override
            public void onError(UseCase.ErrorValue errorResponse) {
                MFLogger.d(TAG, "getMappingSet onError");
                parseSettings("");
            }
        });
    }

    /**
     * Turns a JSON string into settings, using a default CommuteTimeSettings on null, empty or
     * malformed input, then shows the result.
     */
    private void parseSettings(String extraInfo) {
        if (extraInfo != null && !extraInfo.isEmpty()) {
            Gson converter = new Gson();

            try {
                settings = converter.fromJson(extraInfo, CommuteTimeSettings.class);

            }
            catch (JsonSyntaxException e) {
                settings = new CommuteTimeSettings();
            }
            // Gson returns null for input such as the JSON literal null, so this check keeps
            // settings non-null.
            if (settings == null) {
                settings = new CommuteTimeSettings();
            }
        } else {
            settings = new CommuteTimeSettings();
        }
        view.showSettings(settings);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        // The receiver must be registered before saving, because the use case's device-push path
        // finishes only when the response broadcast arrives.
        setFeatureLinkUseCase.registerReceiver();
        // Settings already present, such as ones given through setSettings, are shown without
        // reloading.
        if (settings == null) {
            getMappingSet();
        } else {
            view.showSettings(settings);
        }
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
        setFeatureLinkUseCase.unregisterReceiver();
    }

    public void setPresenter() {
        view.setPresenter(this);
    }

    @Override
    public void getDurationTime() {
        MFLogger.d(TAG, "getDurationTime");
        // With no destination there is nothing to route, so the call returns without showing
        // progress or telling the view.
        if (settings.getDestination() == null || TextUtils.isEmpty(settings.getDestination())) {
            return;
        }
        view.showProgress();
        // Reads the location passed to setLocation, which must have been set before this call.
        useCaseHandler.execute(getDurationUseCase,
                new GetDurationUseCase.GetDurationRequestValues(location.getLatitude(),
                        location.getLongitude(), settings.getDestination(), settings.isIsAvoidTolls())
                , new UseCase.UseCaseCallback<GetDurationUseCase.GetDurationResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetDurationUseCase.GetDurationResponseValue response) {
                        MFLogger.d(TAG, "getDurationTime onSuccess duration " + response.getDuration());
                        duration = response.getDuration();
                        // Hands are played before saving; progress is hidden only by the save
                        // callbacks.
                        playHands();
                        saveMappingSet();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "getDurationTime onError");
                        view.close(false);
                    }
                });
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Splits duration into hours and minutes: 5400 s gives hour 1 and minute 30 from the 1800 s
     * left; 1500 s gives hour 0 and minute 25.
     */
    private void playHandsMinute() {

        long second = duration;
        int hour = 0;
        int minute = 0;

        if ((hour = (int) (second / 3600)) != 0) {
            minute = (int) ((second % 3600) / 60);
        } else {
            minute = (int) (second / 60);
        }
        MFLogger.d(TAG, "playHandsMinute - hour=" + hour + ", minute=" + minute);
        view.playHands(hour, minute);
    }

    /**
     * Shows the arrival clock time, now plus duration seconds, folded onto a 12-hour dial: 14:45
     * becomes hour 2, minute 45, and noon becomes hour 0.
     */
    private void playHandsEta() {
        long etaTime = System.currentTimeMillis() + duration * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(etaTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY) % 12;
        int minute = calendar.get(Calendar.MINUTE);
        MFLogger.d(TAG, "playHandsETA - duration=" + duration + ", hour=" + hour + ", minute=" + minute);
        view.playHands(hour, minute);
    }

    /**
     * Any format other than MINUTE takes the arrival-time path.
     */
    private void playHands() {
        MFLogger.d(TAG, "playHands");
        if (settings.getTimeFormat() == CommuteTimeSettings.TIME_FORMAT.MINUTE) {
            playHandsMinute();
        } else {
            playHandsEta();
        }
    }

    @Override
    public void setDestination(String destination) {
        this.settings.setDestination(destination);
    }

    /**
     * Serializes a fresh CommuteTimeSettings with only destination, format and the toll flag, and
     * sends it under microAppExtraInfo with action 3002 and this gesture; SetFeatureLinkUseCase
     * reads that key for the WEATHER and COMMUTE_TIME feature links.
     */
    public void saveMappingSet() {
        MFLogger.d(TAG, "saveMappingSet - duration=" + duration + ", timeFormat=" + settings.getTimeFormat().getValue());
        Gson converter = new Gson();
        String jsonString = converter.toJson(new CommuteTimeSettings(settings.getDestination(), settings.getTimeFormat(), settings.isIsAvoidTolls()));
        MFLogger.d(TAG, "saveMappingSet - jsonString=" + jsonString);

        Bundle extra = new Bundle();
        extra.putString("microAppExtraInfo", jsonString);

        useCaseHandler.execute(setFeatureLinkUseCase, new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(mSerial, 3002, mGesture, extra)
                , new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue response) {
                        MFLogger.d(TAG, "saveMappingSet - onSuccess");
                        // Both outcomes hide progress and close the view, passing whether the save
                        // succeeded.
                        view.hideProgress();
                        view.close(true);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorResponse) {
                        MFLogger.d(TAG, "saveMappingSet - onError");
                        view.hideProgress();
                        view.close(false);
                    }
                });
    }

    @Override
    public void setTimeFormat(CommuteTimeSettings.TIME_FORMAT timeFormat) {
        this.settings.setTimeFormat(timeFormat);
        // The view is told at once so its display follows the new format; destination and toll
        // changes are not echoed back.
        view.showTimeFormat(timeFormat);
    }

    @Override
    public void setIsAvoidTolls(boolean isAvoidTolls) {
        this.settings.setIsAvoidTolls(isAvoidTolls);
    }

    public CommuteTimeSettings getSettings() {
        return settings;
    }

    /**
     * Settings given here before start are shown directly, and start then skips the mapping-set
     * lookup.
     */
    public void setSettings(CommuteTimeSettings settings) {
        this.settings = settings;
    }
}
