/*
 * Runs a UI-type BLE session that writes alarm settings to a device. Once the connectable base
 * session has connected, it enters SetAlarmState. That state asks the adapter to enable the alarm
 * and waits for the completion callback. It ends the session with code 0 on success, and with 1311
 * on refusal, failure or timeout.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.setting.pluto.AlarmSettings;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;

public class SetAlarmSession extends ConnectableSession {
    private AlarmSettings alarmSettings;

    public SetAlarmSession(AlarmSettings alarmSettings, BleAdapter adapter, BleSession.BleSessionCallback sessionCallback, SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.SET_ALARM, adapter, sessionCallback, sdkCallback);
        this.alarmSettings = alarmSettings;
    }

    @Override
    public BleSession copyObject() {
        // The new session gets the same AlarmSettings reference, adapter and callbacks; the device
        // is set afterwards because the constructor does not take it.
        BleSession session = new SetAlarmSession(alarmSettings, this.bleAdapter, this.bleSessionCallback, this.sdkCallback);
        session.setDevice(device);
        return session;
    }

    @Override
    protected void initStateMap() {
        super.initStateMap();
        // The super call registers the base entries first; this adds the alarm state's class name
        // under the key that getStateAfterConnected later asks for.
        this.sessionStateMap.put(BleSession.SessionState.SET_ALARM_STATE, SetAlarmState.class.getName());
    }

    @Override
    protected BleState getStateAfterConnected() {
        return createConcreteState(BleSession.SessionState.SET_ALARM_STATE);
    }

    @Override
    protected void buildExtraInfoReturned() {
    }

    public class SetAlarmState extends BleState {
        public SetAlarmState() {
            super(SetAlarmSession.this.TAG);
            SetAlarmSession.this.log("Set alarm of device with serial " + SetAlarmSession.this.serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The timer starts before the adapter call so that a device which never answers still
            // ends the session through onTimeout.
            startTimeout();

            boolean enableAlarmSuccess = bleAdapter.enableAlarm(alarmSettings);
            if (!enableAlarmSuccess) {
                // When the adapter refuses the request immediately, the timer is stopped before
                // stop(1311) so that a late timeout cannot report the session a second time.
                stopTimeout();
                SetAlarmSession.this.stop(1311);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnSettingSingleAlarmCompleted(boolean success) {
            // Stopping the timer before either stop() call keeps onTimeout from firing after the
            // result is already reported.
            stopTimeout();
            if (success) {
                SetAlarmSession.this.stop(0);
            } else {
                SetAlarmSession.this.stop(1311);
            }
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            SetAlarmSession.this.log("Set alarm timeout.");
            SetAlarmSession.this.stop(1311);
        }
    }
}
