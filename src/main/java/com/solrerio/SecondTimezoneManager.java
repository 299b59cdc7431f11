/*
 * Runs enabling, disabling, updating and deleting of a second timezone as a sequence of steps
 * across the watch, local storage and the server. Each public entry point stores the timezone and
 * callback in shared fields, picks a task list from the base class and starts it with
 * executeNextTask. Each overridden step then finishes at once and calls executeNextTask, waits for
 * a network callback, or makes a device call whose result arrives through
 * onSetSecondTimezoneEventComplete. Server writes are pinned first so executePendingRequest can
 * replay them later. Each new call overwrites the state of the one before.
 */
package com.solrerio;

import android.util.Log;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.manager.BaseManager;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;
import com.squareup.otto.Subscribe;

public class SecondTimezoneManager extends BaseManager {
    private static final String TAG = SecondTimezoneManager.class.getSimpleName();
    /**
     * Holds the same text as TAG. It keys pinned timezone objects, which are kept apart from the
     * setting pins stored under "PIN_SECOND_TIMEZONE_SETTING_TAG".
     */
    private static final String pinTag = SecondTimezoneManager.class.getSimpleName();
    /**
     * The timezone that every step method acts on. The public entry points set it, and each new
     * call replaces it.
     */
    private SecondTimezone secondTimezone;
    /**
     * Only disableSecondTimezone writes this flag, so its last value still applies to later
     * enable, update and delete runs. removeFromDevice and applyEnabledState read it.
     */
    private boolean syncWithDevice = true;

    public SecondTimezoneManager() {
        super(TAG);
    }

    /**
     * A null timezone or callback is only logged, and the disable tasks still start. isSync lets
     * removeFromDevice and applyEnabledState skip the device work.
     */
    public synchronized void disableSecondTimezone(SecondTimezone secondTimezone, boolean isSync, Callback callback) {
        if (secondTimezone == null) {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.disableSecondTimezone - secondTimezone=NULL");
        } else {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.disableSecondTimezone - secondTimezone=" + secondTimezone.getTimezoneOffset());
        }
        if (callback == null) {
            MFLogger.e(TAG, "Inside SecondTimezoneManager.disableSecondTimezone - Callback is null");
        }
        this.callback = callback;
        this.secondTimezone = secondTimezone;
        isEnable = false;
        syncWithDevice = isSync;
        tasks = getDisableTasks();
        executeNextTask();
    }

    /**
     * Leaves syncWithDevice untouched, so the value from the most recent disable call stays in
     * effect for these tasks.
     */
    public synchronized void enableSecondTimezone(SecondTimezone secondTimezone, Callback callback) {
        if (secondTimezone == null) {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.enableSecondTimezone - secondTimezone=NULL");
        } else {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.enableSecondTimezone - secondTimezone=" + secondTimezone.getTimezoneOffset());
        }
        if (callback == null) {
            MFLogger.e(TAG, "Inside SecondTimezoneManager.enableSecondTimezone - Callback is null");
        }
        this.callback = callback;
        this.secondTimezone = secondTimezone;
        isEnable = true;
        tasks = getEnableTasks();
        executeNextTask();
    }

    /**
     * Unlike enable and disable, a null timezone stops here. Nothing is stored, no task runs, and
     * the callback passed to this call is never kept or invoked.
     */
    public synchronized void updateSecondTimeZone(SecondTimezone secondTimezone, Callback callback) {
        if (secondTimezone == null) {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.updateSecondTimeZone - secondTimezone=NULL");
        } else {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.updateSecondTimeZone - secondTimezone=" + secondTimezone.getTimezoneOffset());
            if (callback == null) {
                MFLogger.e(TAG, "Inside SecondTimezoneManager.updateSecondTimeZone - Callback is null");
            }
            this.callback = callback;
            this.secondTimezone = secondTimezone;
            tasks = getUpdateTasks();
            executeNextTask();
        }
    }

    /**
     * Same null handling as updateSecondTimeZone: with a null timezone no delete tasks are
     * started.
     */
    public synchronized void deleteSecondTimeZone(SecondTimezone secondTimezone, Callback callback) {
        if (secondTimezone == null) {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.deleteSecondTimeZone - secondTimezone=NULL");
        } else {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.deleteSecondTimeZone - secondTimezone=" + secondTimezone.getTimezoneOffset());
            if (callback == null) {
                MFLogger.e(TAG, "Inside SecondTimezoneManager.deleteSecondTimeZone - Callback is null");
            }
            this.callback = callback;
            this.secondTimezone = secondTimezone;
            tasks = getDeleteTasks();
            executeNextTask();
        }
    }

    @Override
    protected void syncToDevice() {
        // Sends the current timezone to the active device. executeNextTask is not called here, so
        // the sequence only moves on once onSetSecondTimezoneEventComplete runs.
        PortfolioApp.getInstance().setSecondTimezone(PortfolioApp.getInstance().getActiveDeviceSerial(), this.secondTimezone);
    }

    @Override
    protected void deleteLocal() {
        // Writes the current timezone to the local store and to the app's state, then moves
        // straight to the next task.
        DataManager.getInstance().getSecondTimezoneProvider().addOrUpdateSecondTimezone(this.secondTimezone);
        PortfolioApp.getInstance().updateSecondTimezone(this.secondTimezone);
        executeNextTask();
    }

    @Override
    protected void insertToServer() {
        // Pins the timezone, then sends it to the server. On either outcome, if the enabled
        // preference was off, it is switched on and sendTimezoneSettingRequest takes over
        // advancing. For example, with the preference off, success leads to
        // sendTimezoneSettingRequest(true), and that request's callback calls executeNextTask.
        // Otherwise executeNextTask runs directly.
        try {
            // Pinned so that executePendingRequest can retry it if the request never completes
            final PinObject pinObject = new PinObject(pinTag, this.secondTimezone);
            DataManager.getInstance().getPinProvider().addOrUpdatePinObject(pinObject);
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new SetSecondTimezoneRequest(PortfolioApp.getInstance(), this.secondTimezone), new MFNetwork.MFServerResultCallback() {
                @Override
                public void onSuccess(MFResponse response) {
                    Log.d(SecondTimezoneManager.TAG, "Success insert secondtimezone ");
                    DataManager.getInstance().getPinProvider().deletePinObject(pinObject);
                    // Treats the response as the type returned for SetSecondTimezoneRequest, and
                    // stores the server's copy over the local one.
                    MFSecondTimezoneResponse mfSecondTimezoneResponse = (MFSecondTimezoneResponse) response;
                    DataManager.getInstance().getSecondTimezoneProvider().addOrUpdateSecondTimezone(mfSecondTimezoneResponse.getSecondTimezone());
                    if (!AppPreferences.isSecondTimezoneEnabled(PortfolioApp.getInstance())) {
                        AppPreferences.setSecondTimezoneEnabled(PortfolioApp.getInstance(), true);
                        SecondTimezoneManager.this.sendTimezoneSettingRequest(true);
                        return;
                    }
                    SecondTimezoneManager.this.executeNextTask();
                }

                @Override
                public void onFail(int errorCode, MFResponse response) {
                    Log.e(SecondTimezoneManager.TAG, "Error when update secondtimezone " + response.getHttpReturnCode());
                    // The pin is left in place on failure, so executePendingRequest will send the
                    // timezone again.
                    if (!AppPreferences.isSecondTimezoneEnabled(PortfolioApp.getInstance())) {
                        AppPreferences.setSecondTimezoneEnabled(PortfolioApp.getInstance(), true);
                        SecondTimezoneManager.this.sendTimezoneSettingRequest(true);
                        return;
                    }
                    SecondTimezoneManager.this.executeNextTask();
                }
            });
        } catch (Exception e) {
            DebugLog.e(TAG, "Failed to pin raw: " + this.secondTimezone.getUri());
            DebugLog.e(TAG, "ParseException: " + e);
        }
    }

    @Override
    protected void disableOnDevice() {
        // Only an active timezone is removed from the device, and the result then arrives as an
        // event. An inactive one clears hasError and skips ahead.
        if (this.secondTimezone.isActive()) {
            PortfolioApp.getInstance().removeSecondTimezoneFromDevice(PortfolioApp.getInstance().getActiveDeviceSerial());
        } else {
            hasError = false;
            executeNextTask();
        }
    }

    @Override
    protected void removeLocal() {
        // Removes the local row matching the timezone's uri. isTimezoneSaved later uses that
        // absence to decide a pin means a delete.
        DataManager.getInstance().getSecondTimezoneProvider().deleteSecondTimezoneById(this.secondTimezone.getUri());
        executeNextTask();
    }

    @Override
    protected void deleteFromServer() {
        // Pins the timezone under the same tag used for inserts. Success drops the pin. On failure
        // the pin stays, and executePendingRequest replays it as a delete if the local row is gone
        // by then.
        final PinObject pinObject = new PinObject(pinTag, this.secondTimezone);
        DataManager.getInstance().getPinProvider().addOrUpdatePinObject(pinObject);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new DeleteSecondTimezoneRequest(PortfolioApp.getInstance(), this.secondTimezone.getObjectId()), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                Log.d(SecondTimezoneManager.TAG, "Success deleteAlarm secondTimezone uri=" + SecondTimezoneManager.this.secondTimezone.getUri());
                DataManager.getInstance().getPinProvider().deletePinObject(pinObject);
                SecondTimezoneManager.this.executeNextTask();
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                Log.d(SecondTimezoneManager.TAG, "Fail to deleteAlarm secondTimezone uri=" + SecondTimezoneManager.this.secondTimezone.getUri());
                SecondTimezoneManager.this.executeNextTask();
            }
        });
    }

    @Override
    protected void removeFromDevice() {
        // Skips the device when device sync is off, there is no timezone, or the timezone is
        // inactive. It clears hasError so the skip does not count as a failure.
        if (!syncWithDevice || this.secondTimezone == null || !this.secondTimezone.isActive()) {
            hasError = false;
            executeNextTask();
            return;
        }
        PortfolioApp.getInstance().removeSecondTimezoneFromDevice(PortfolioApp.getInstance().getActiveDeviceSerial());
    }

    @Override
    protected void enableOnDevice() {
        if (this.secondTimezone != null) {
            // Sets the active flag on the shared object, so any later step that stores this object
            // saves it as active.
            this.secondTimezone.setActive(true);
            PortfolioApp.getInstance().setSecondTimezone(PortfolioApp.getInstance().getActiveDeviceSerial(), this.secondTimezone);
        } else {
            executeNextTask();
        }
    }

    @Override
    protected void applyEnabledState(boolean enabled) {
        // When device sync is off, the app's timezone state is reset before the preference is
        // written.
        if (!syncWithDevice) {
            PortfolioApp.getInstance().resetSecondTimezone();
        }
        AppPreferences.setSecondTimezoneEnabled(PortfolioApp.getInstance(), enabled);
        // Stores the timezone locally only when enabling; disabling only writes the preference.
        if (this.secondTimezone != null && enabled) {
            DataManager.getInstance().getSecondTimezoneProvider().addOrUpdateSecondTimezone(this.secondTimezone);
            PortfolioApp.getInstance().updateSecondTimezone(this.secondTimezone);
        }
        executeNextTask();
    }

    @Override
    public void sendSetting(final boolean isEnabled) {
        // With no timezone, or when disabling, only the setting is sent. Otherwise the timezone is
        // uploaded first and the setting follows whatever the upload result. For example,
        // sendSetting(true) sends SetSecondTimezoneRequest, then sendTimezoneSettingRequest(true),
        // then executeNextTask.
        if (this.secondTimezone == null || !isEnabled) {
            sendTimezoneSettingRequest(isEnabled);
            return;
        }
        final PinObject pinObject = new PinObject(pinTag, this.secondTimezone);
        DataManager.getInstance().getPinProvider().addOrUpdatePinObject(pinObject);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new SetSecondTimezoneRequest(PortfolioApp.getInstance(), this.secondTimezone), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                Log.d(SecondTimezoneManager.TAG, "Success insert second timezone ");
                DataManager.getInstance().getPinProvider().deletePinObject(pinObject);
                MFSecondTimezoneResponse mfSecondTimezoneResponse = (MFSecondTimezoneResponse) response;
                DataManager.getInstance().getSecondTimezoneProvider().addOrUpdateSecondTimezone(mfSecondTimezoneResponse.getSecondTimezone());
                SecondTimezoneManager.this.sendTimezoneSettingRequest(isEnabled);
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                Log.e(SecondTimezoneManager.TAG, "Error when update second timezone " + response.getHttpReturnCode());
                SecondTimezoneManager.this.sendTimezoneSettingRequest(isEnabled);
            }
        });
    }

    private void sendTimezoneSettingRequest(final boolean enable) {
        // Built up front but stored only if the request fails.
        final PinObject pinObject = new PinObject("PIN_SECOND_TIMEZONE_SETTING_TAG", Boolean.valueOf(enable));
        final PinObjectDataSource pinDataSource = DataManager.getInstance().getPinProvider();
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new SetSecondTimezoneSettingRequest(PortfolioApp.getInstance(), enable), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // On success the server holds the newest value, so every pending setting pin is
                // dropped.
                SecondTimezoneManager.this.executeNextTask();
                for (PinObject pending : pinDataSource.getPinObjects("PIN_SECOND_TIMEZONE_SETTING_TAG")) {
                    pinDataSource.deletePinObject(pending);
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                SecondTimezoneManager.this.executeNextTask();
                // Only the latest setting is kept pending for a later retry
                for (PinObject pending : pinDataSource.getPinObjects("PIN_SECOND_TIMEZONE_SETTING_TAG")) {
                    pinDataSource.deletePinObject(pending);
                }
                pinDataSource.addOrUpdatePinObject(pinObject);
            }
        });
    }

    @Subscribe
    public void onSetSecondTimezoneEventComplete(DeviceEvents.SetSecondTimezoneEvent event) {
        // Sets hasError from the device result before the next task reads it.
        hasError = !event.isSuccess();
        MFLogger.d(TAG, new StringBuilder().append("onSetSecondTimezoneEventComplete: success = ").append(!hasError).toString());
        // Acts only on events from the active device, and only while the current task is a device
        // removal or disable.
        if (event.getSerial().equalsIgnoreCase(PortfolioApp.getInstance().getActiveDeviceSerial()) && ((currentTask == Task.REMOVE_FROM_DEVICE || currentTask == Task.DISABLE_TO_DEVICE) && !event.isSuccess())) {
            onDeviceTaskSuccess();
        }
        executeNextTask();
    }

    /**
     * Replays pinned work, setting pins first and timezone pins second. Setting replays go through
     * sendTimezoneSettingRequest, whose callbacks call executeNextTask. Timezone replays never
     * advance the task list; they only drop their pin on success.
     */
    public void executePendingRequest() {
        MFLogger.d(TAG, "Inside " + TAG + ".executePendingRequest");
        final PinObjectDataSource pinDataSource = DataManager.getInstance().getPinProvider();
        Gson converter = new Gson();
        for (PinObject pinObject : pinDataSource.getPinObjects("PIN_SECOND_TIMEZONE_SETTING_TAG")) {
            // Gson turns each pin's stored JSON back into the Boolean setting. If the resend
            // fails, sendTimezoneSettingRequest pins it again.
            sendTimezoneSettingRequest(converter.fromJson(pinObject.getJsonData(), Boolean.class).booleanValue());
        }
        for (final PinObject pendingTimezonePin : pinDataSource.getPinObjects(pinTag)) {
            final SecondTimezone secondTimezone = converter.fromJson(pendingTimezonePin.getJsonData(), SecondTimezone.class);
            // A pending timezone that is no longer stored locally was deleted, otherwise it was updated
            if (!isTimezoneSaved(secondTimezone)) {
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new DeleteSecondTimezoneRequest(PortfolioApp.getInstance(), secondTimezone.getObjectId()), new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        DataManager.getInstance().getPinProvider().deletePinObject(pendingTimezonePin);
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        Log.e(SecondTimezoneManager.TAG, "Fail to deleteAlarm pending secondTimezone uri=" + secondTimezone.getUri() + " on server");
                    }
                });
            } else {
                // Sends the currently stored copy rather than the pinned snapshot, so edits made
                // after the pin was written are the ones uploaded.
                SecondTimezone currentSecondTimezone = DataManager.getInstance().getSecondTimezoneProvider().getSecondTimeZoneById(secondTimezone.getUri());
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new SetSecondTimezoneRequest(PortfolioApp.getInstance(), currentSecondTimezone), new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        DataManager.getInstance().getPinProvider().deletePinObject(pendingTimezonePin);
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        Log.e(SecondTimezoneManager.TAG, "Fail to update pending secondTimezone uri=" + secondTimezone.getUri() + " on server");
                    }
                });
            }
        }
    }

    /**
     * Scans all stored timezones and compares uris without regard to case. An empty store returns
     * false, so the pin is treated as a delete.
     */
    private boolean isTimezoneSaved(SecondTimezone secondTimezone) {
        for (SecondTimezone currentSecondTimezone : DataManager.getInstance().getSecondTimezoneProvider().getAllSecondTimezones()) {
            if (currentSecondTimezone.getUri().equalsIgnoreCase(secondTimezone.getUri())) {
                return true;
            }
        }
        return false;
    }
}
