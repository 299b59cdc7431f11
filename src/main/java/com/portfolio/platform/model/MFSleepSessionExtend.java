/*
 * Converts between device sleep records and stored MFSleepSession objects. The two clone methods
 * turn a WrapperSleep into a new session: they split its minutes into awake, light and deep sleep,
 * turn its state changes into JSON with Gson, and stamp the creation time from the current clock.
 * They differ in the source type they record and the extra arguments they pass. The two getters
 * parse that JSON back into lists of WrapperSleepStateChange.
 */
package com.portfolio.platform.model;

import com.solrerio.DateHelper;
import com.solrerio.DateHelper2;
import com.solrerio.wearables.fsl.fitness.FitnessSourceType;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.frameworks.buttonservice.model.WrapperSleep;
import com.evlaria.frameworks.buttonservice.model.WrapperSleepStateChange;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class MFSleepSessionExtend {

    public static List<WrapperSleepStateChange> getSleepStateChanges(MFSleepSession mfSleepSession) {
        // The anonymous TypeToken subclass keeps the generic List element type, which erasure
        // would otherwise drop, so that Gson builds WrapperSleepStateChange objects.
        Type sleepType = new TypeToken<List<WrapperSleepStateChange>>() {
        }.getType();
        return new Gson().fromJson(mfSleepSession.getSleepStates(), sleepType);
    }

    public static MFSleepSession cloneFromSyncDevice(WrapperSleep wrapperSleep, String deviceSerial) {
        if (wrapperSleep == null) {
            return null;
        }
        // Duration is in seconds and is divided by 60 to match the minute counts. For example,
        // duration 28800 with sleepMinute 420 and deepSleepMinute 120 gives 480 total, 120 deep,
        // 300 light and 60 awake minutes.
        int sleepState = (int) wrapperSleep.deepSleepMinute;
        int durationBase = (int) (wrapperSleep.duration / 60);
        int sleepLightState = (int) (wrapperSleep.sleepMinute - sleepState);
        int sleepAwake = (int) (durationBase - wrapperSleep.sleepMinute);
        // Awake time is clamped at zero when reported sleep exceeds the duration: 500 sleep
        // minutes in a 480-minute span gives 0, not -20.
        if (sleepAwake < 0) {
            sleepAwake = 0;
        }
        // Stays an empty string when the record has no state changes, and otherwise holds their
        // JSON.
        String sleepStateChanges = "";
        if (wrapperSleep.getSleepStateChanges() != null) {
            sleepStateChanges = new Gson().toJson(wrapperSleep.getSleepStateChanges());
        }

        MFLogger.d("MFSleepSession",
                   "Inside MFSleepSession.cloneFrom - WrapperSleep.getSleepStateChanges()=" + sleepStateChanges);
        if (sleepStateChanges != null) {

            String sleepDistribution = new SleepDistribution(sleepAwake, sleepLightState,
                                                             sleepState).getSleepDistribution();
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Start time and duration are in seconds, so the end time is in seconds too and is
            // multiplied by 1000 wherever milliseconds are needed.
            long endTimeLong = wrapperSleep.startTime + wrapperSleep.duration;
            // The creation time is the current clock in whole seconds and is passed twice to the
            // session constructor.
            int createdAt = (int) (currentTime / 1000);
            Calendar cv = Calendar.getInstance();
            // The session's date string is derived from the end time, not the start time.
            cv.setTimeInMillis(endTimeLong * 1000);
            MFSleepSession mfSleepSession =
                    new MFSleepSession(endTimeLong * 1000l, DateHelper2.getTimezoneOffset(),
                                       DateHelper.formatDate(cv.getTime()), deviceSerial, createdAt,
                                       createdAt, wrapperSleep.sleepQuality, FitnessSourceType.Device.ordinal(),
                                       (int) wrapperSleep.startTime, (int) endTimeLong, durationBase,
                                       sleepDistribution, sleepStateChanges, new DateTime(currentTime));
            return mfSleepSession;
        }
        return null;
    }

    public static MFSleepSession cloneFromUserEdit(WrapperSleep wrapperSleep, String deviceSerial,
                                                   boolean isManual) {
        if (wrapperSleep == null) {
            return null;
        }
        int sleepState = (int) wrapperSleep.deepSleepMinute;
        int durationBase = (int) (wrapperSleep.duration / 60);
        int sleepLightState = (int) (wrapperSleep.sleepMinute - sleepState);
        int sleepAwake = (int) (durationBase - wrapperSleep.sleepMinute);
        if (sleepAwake < 0) {
            sleepAwake = 0;
        }
        String sleepStateChanges = "";
        if (wrapperSleep.getSleepStateChanges() != null) {
            sleepStateChanges = new Gson().toJson(wrapperSleep.getSleepStateChanges());
        }

        MFLogger.d("MFSleepSession",
                   "Inside MFSleepSession.cloneFromUserEdit - WrapperSleep.getSleepStateChanges()=" + sleepStateChanges);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long endTimeLong = wrapperSleep.startTime + wrapperSleep.duration;
        if (sleepStateChanges != null) {
            String sleepDistribution = new SleepDistribution(sleepAwake, sleepLightState,
                                                             sleepState).getSleepDistribution();
            Calendar cv = Calendar.getInstance();
            cv.setTimeInMillis(endTimeLong * 1000);
            // Recorded as user-sourced, with a constant where the sync path passes
            // wrapperSleep.sleepQuality, the creation time passed only once, and isManual passed
            // through.
            MFSleepSession mfSleepSession =
                    new MFSleepSession(endTimeLong * 1000l, DateHelper2.getTimezoneOffset(),
                                       DateHelper.formatDate(cv.getTime()), deviceSerial, (int) (currentTime / 1000),
                                       45.0, FitnessSourceType.User.ordinal(), (int) wrapperSleep.startTime, (int) endTimeLong,
                                       durationBase, sleepDistribution, sleepStateChanges, new DateTime(currentTime),
                                       isManual);
            return mfSleepSession;
        }
        return null;
    }

    /**
     * Parses the same way as getSleepStateChanges. Because fromJson has a generic return type, the
     * result can be typed as ArrayList, which Gson builds by default for a List target.
     */
    public static ArrayList<WrapperSleepStateChange> getSleepStateChange(MFSleepSession mfSleepSession) {
        Type sleepType = new TypeToken<List<WrapperSleepStateChange>>() {
        }.getType();
        return new Gson().fromJson(mfSleepSession.getSleepStates(), sleepType);
    }
}
