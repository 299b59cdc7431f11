/*
 * Runs an alarm change as a chain of steps that BaseManager drives through executeNextTask.
 * startDisableAlarmFlow stores the alarm, callback and mode, loads the disable task list and
 * starts the first step. Each step override does its local, server or device work, then either
 * calls executeNextTask itself or waits for a device event or network callback to do so. Device
 * writes and clears finish in the Otto-subscribed handlers, which record hasError before
 * advancing. isNeedSetToDevice decides whether device work is skipped and which callback advances
 * the flow in sendSetting and updateAlarmSettingFlag.
 */
package com.solrerio;

import android.util.Log;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.manager.BaseManager;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.alarm.MFAlarmResponse;
import com.squareup.otto.Subscribe;

public class AlarmSettingManager extends BaseManager {

    private final static String TAG = AlarmSettingManager.class.getSimpleName();
    /**
     * Holds the same value as TAG and is used as the tag of the pins stored for alarm requests.
     */
    private final static String simpleTag = AlarmSettingManager.class.getSimpleName();
    /**
     * The alarm the current flow works on, set by startDisableAlarmFlow and read by the steps; it
     * may be null.
     */
    private Alarm alarm;
    /**
     * When false, device steps are skipped, and sendSetting advances the flow itself instead of
     * waiting for the setting upload to finish.
     */
    private boolean isNeedSetToDevice = true;

    public AlarmSettingManager() {
        super(TAG);
    }

    public void startDisableAlarmFlow(Alarm alarm, boolean isNeedSetToDevice, Callback callback) {
        if (alarm != null) {
            MFLogger.d(TAG, "Start disableAlarm flow with minute=" + alarm.getAlarmMinute() + ", isNeedSetToDevice=" + isNeedSetToDevice);
        } else {
            MFLogger.d(TAG, "Start disableAlarm flow with, isNeedSetToDevice=" + isNeedSetToDevice);
        }
        // A null callback is only logged; the flow still starts and stores it.
        if (callback == null) {
            Log.e(TAG, "Callback is null");
        }
        // Every field the steps read is set before executeNextTask runs, because steps may run
        // synchronously from that call and would otherwise see the previous flow's values.
        this.callback = callback;
        this.alarm = alarm;
        delayToStartManagerIfNeeded = false;
        this.isNeedSetToDevice = isNeedSetToDevice;
        syncTimeToCaculateTotalStep = calculateSyncTime();
        isEnable = false;
        tasks = getDisableTasks();
        executeNextTask();
    }

    @Override
    protected void syncToDevice() {
        // The flow moves on only when onSetAlarmEventComplete fires, so this step does not call
        // executeNextTask itself.
        PortfolioApp.getInstance().setAlarm(PortfolioApp.getInstance().getActiveDeviceSerial(), alarm);
    }

    @Override
    protected void deleteLocal() {
        // Saves and schedules the alarm locally. Active alarms also trigger a reschedule of all
        // alarms. The flow then advances synchronously.
        DataManager.getInstance().getAlarmProvider().saveAlarm(alarm);
        PortfolioApp.getInstance().scheduleAlarm(alarm);
        if (alarm.isActive()) {
            AlarmHelper.rescheduleAlarms(PortfolioApp.getInstance());
        }
        executeNextTask();
    }

    @Override
    protected void insertToServer() {
        // The pin is stored before the request and is only updated in onSuccess, so a failed
        // insert leaves it as first added.
        final PinObject pinObject = new PinObject(simpleTag, alarm);
        DataManager.getInstance().getPinProvider().addPinObject(pinObject);
        InsertAlarmRequest insertAlarmRequest = new InsertAlarmRequest(PortfolioApp.getInstance(), alarm);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(insertAlarmRequest,
                new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        Log.d(TAG, "Success insert alarm= " + alarm.getAlarmTitle());

                        DataManager.getInstance().getPinProvider().addOrUpdatePinObject(pinObject);
                        // This local shadows the field: the server's copy is saved, but later
                        // steps still see the original alarm.
                        Alarm alarm = ((MFAlarmResponse) response).getAlarm();
                        DataManager.getInstance().getAlarmProvider().saveAlarm(alarm);
                        // complete flow, update appSetting table
                        if (!AppPreferences.isAlarmEnabled(PortfolioApp.getInstance())) {
                            AppPreferences.setAlarmEnabled(PortfolioApp.getInstance(), true);
                            updateAlarmSettingFlag(true);
                        } else {
                            executeNextTask();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse error) {
                        Log.e(TAG, "Error when update alarm " + error.getHttpReturnCode());
                        if (!AppPreferences.isAlarmEnabled(PortfolioApp.getInstance())) {
                            AppPreferences.setAlarmEnabled(PortfolioApp.getInstance(), true);
                            updateAlarmSettingFlag(true);
                        } else {
                            executeNextTask();
                        }
                    }
                });
    }

    @Override
    protected void disableOnDevice() {
        // clearAlarms completes through onClearAlarmEventComplete, which advances the flow, so
        // this branch does not call executeNextTask.
        if (alarm.isActive()) {
            PortfolioApp.getInstance().clearAlarms(PortfolioApp.getInstance().getActiveDeviceSerial());
        } else {
            // we don't need to unset if alarm is inactive
            executeNextTask();
        }
    }

    @Override
    protected void removeLocal() {
        DataManager.getInstance().getAlarmProvider().clearAlarms(alarm.getUri());
        if (alarm.isActive()) {
            AlarmHelper.rescheduleAlarms(PortfolioApp.getInstance());
        }
        executeNextTask();
    }

    @Override
    protected void deleteFromServer() {
        final PinObject pinObject = new PinObject(simpleTag, alarm);
        DataManager.getInstance().getPinProvider().addPinObject(pinObject);
        // The delete is addressed by the alarm's server object id. Both outcomes advance the flow,
        // but only success updates the pin.
        DeleteAlarmRequest deleteAlarmRequest = new DeleteAlarmRequest(PortfolioApp.getInstance(), alarm.getObjectId());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(deleteAlarmRequest,
                new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        Log.d(TAG, "Success deleteAlarm alarm=" + alarm.getAlarmMinute());
                        DataManager.getInstance().getPinProvider().addOrUpdatePinObject(pinObject);
                        executeNextTask();
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse error) {
                        Log.d(TAG, "Fail to deleteAlarm alarm=" + alarm.getAlarmMinute());
                        executeNextTask();
                    }
                });
    }

    @Override
    protected void removeFromDevice() {
        // Any of the three conditions skips the device. Otherwise the flow waits for the
        // ClearAlarmEvent to advance.
        if (!isNeedSetToDevice || alarm == null || !alarm.isActive()) {
            // we don't need to unset alarm on device
            executeNextTask();
        } else {
            PortfolioApp.getInstance().clearAlarms(PortfolioApp.getInstance().getActiveDeviceSerial());
        }
    }

    @Override
    protected void enableOnDevice() {
        if (alarm != null) {
            // The alarm is marked active before it is written, and the SetAlarmEvent handler
            // advances the flow.
            alarm.setActive(true);
            PortfolioApp.getInstance().setAlarm(PortfolioApp.getInstance().getActiveDeviceSerial(), alarm);
        } else {
            // With no alarm there is nothing to write, so the step counts as successful.
            hasError = false;
            executeNextTask();
        }
    }

    @Override
    protected void applyEnabledState(boolean result) {
        if (!isNeedSetToDevice) {
            PortfolioApp.getInstance().notifyAlarmsChanged();
        }
        // Stores the global setting first. An active alarm is then scheduled when result is true,
        // or all alarms are rescheduled when it is false, so a disabled setting drops it from the
        // schedule.
        AppPreferences.setAlarmEnabled(PortfolioApp.getInstance(), result);
        if (alarm != null) {
            DataManager.getInstance().getAlarmProvider().saveAlarm(alarm);
            if (alarm.isActive()) {
                if (result) {
                    PortfolioApp.getInstance().scheduleAlarm(alarm);
                } else {
                    AlarmHelper.rescheduleAlarms(PortfolioApp.getInstance());
                }

            }
        }
        executeNextTask();
    }

    @Override
    public void sendSetting(boolean isActive) {
        // executeNextTask runs without returning, so the upload or flag update below still happens after
        // it.
        if (!isNeedSetToDevice) {
            executeNextTask();
        }
        // An active setting with an alarm uploads the alarm and then sends a true flag whatever
        // the upload outcome. Any other case sends a false flag straight away.
        if (isActive && alarm != null) {
            final PinObject pinObject = new PinObject(simpleTag, alarm);
            DataManager.getInstance().getPinProvider().addPinObject(pinObject);
            InsertAlarmRequest insertAlarmRequest = new InsertAlarmRequest(PortfolioApp.getInstance(), alarm);
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(insertAlarmRequest,
                    new MFNetwork.MFServerResultCallback() {
                        @Override
                        public void onSuccess(MFResponse response) {
                            Log.d(TAG, "Success insert alarm= " + alarm.getAlarmTitle());
                            DataManager.getInstance().getPinProvider().addOrUpdatePinObject(pinObject);
                            Alarm updatedAlarm = ((MFAlarmResponse) response).getAlarm();
                            DataManager.getInstance().getAlarmProvider().saveAlarm(updatedAlarm);
                            // complete flow, update appSetting table
                            updateAlarmSettingFlag(true);
                        }

                        @Override
                        public void onFail(int errorCode, MFResponse error) {
                            Log.e(TAG, "Error when update alarm " + error.getHttpReturnCode());
                            updateAlarmSettingFlag(true);
                        }
                    });
        } else {
            updateAlarmSettingFlag(false);
        }
    }

    private void updateAlarmSettingFlag(final boolean result) {
        // Pins the flag value under a fixed tag so the pin provider keeps a record of the setting
        // sent.
        final PinObject pinObject = new PinObject("PIN_ALARM_SETTING_TAG", Boolean.valueOf(result));
        final PinObjectDataSource pinObjectDataSource = DataManager.getInstance().getPinProvider();
        AlarmSettingRequest alarmSettingRequest = new AlarmSettingRequest(PortfolioApp.getInstance(), result);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(
                alarmSettingRequest,
                new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        // The flow advances only when the device is written. In the other mode the
                        // earlier executeNextTask already moved it on.
                        if (isNeedSetToDevice) {
                            executeNextTask();
                        }
                        // Every pin stored under the setting tag is re-saved through
                        // addOrUpdatePinObject.
                        for (PinObject pinObject : pinObjectDataSource.getPinObjects("PIN_ALARM_SETTING_TAG")) {
                            pinObjectDataSource.addOrUpdatePinObject(pinObject);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse error) {
                        if (isNeedSetToDevice) {
                            executeNextTask();
                        }
                        for (PinObject pinObject : pinObjectDataSource.getPinObjects("PIN_ALARM_SETTING_TAG")) {
                            pinObjectDataSource.addOrUpdatePinObject(pinObject);
                        }
                        // After the loop the name again refers to the pin built with result, which
                        // is added only when the request fails.
                        pinObjectDataSource.addPinObject(pinObject);
                    }
                }
        );
    }

    @Subscribe
    public void onSetAlarmEventComplete(DeviceEvents.SetAlarmEvent setAlarmEvent) {
        // hasError is set before advancing so the next step can see whether the device write
        // failed.
        hasError = !setAlarmEvent.isSuccess();
        executeNextTask();
    }

    @Subscribe
    public void onClearAlarmEventComplete(DeviceEvents.ClearAlarmEvent clearAlarmEvent) {
        hasError = !clearAlarmEvent.isSuccess();
        // hasError follows any clear event. onStepFailed runs only for a failed clear on the
        // active device's serial, and the flow advances in every case.
        if (clearAlarmEvent.getSerial().equalsIgnoreCase(PortfolioApp.getInstance().getActiveDeviceSerial()) && !clearAlarmEvent.isSuccess()) {
            onStepFailed();
        }
        executeNextTask();
    }
}
