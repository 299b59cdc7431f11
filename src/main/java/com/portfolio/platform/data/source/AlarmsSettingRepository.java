/*
 * Handles the alarms on/off flag. Reads come only from the phone's store. A write goes to the
 * phone first, then to the server. Between those two steps the new value is recorded as a pin
 * object tagged with this class's simple name, and that pin is deleted only when the server
 * reports success.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.model.PinObject;
import com.solrerio.PinObjectDataSource;

/**
 * The alarms on/off setting: read from the phone; a change is stored on the phone and sent to
 * the server, pinned until the server has taken it.
 */
public class AlarmsSettingRepository implements AlarmsSettingDataSource {
    /**
     * Tag that marks the pins this repository writes. It comes from the class name, so renaming
     * the class changes the tag.
     */
    private static final String PIN_TAG = AlarmsSettingRepository.class.getSimpleName();
    private final AlarmsSettingDataSource mAlarmsSettingLocalDataSource;
    private final AlarmsSettingDataSource mAlarmsSettingRemoteDataSource;
    private final PinObjectDataSource mPinProvider;

    public AlarmsSettingRepository(@Local AlarmsSettingDataSource alarmsSettingLocalDataSource,
                                   @Remote AlarmsSettingDataSource alarmsSettingRemoteDataSource, PinObjectDataSource pinProvider) {
        this.mAlarmsSettingLocalDataSource = alarmsSettingLocalDataSource;
        this.mAlarmsSettingRemoteDataSource = alarmsSettingRemoteDataSource;
        this.mPinProvider = pinProvider;
    }

    @Override
    public void getAlarmsSetting(GetAlarmsSettingCallback callback) {
        this.mAlarmsSettingLocalDataSource.getAlarmsSetting(callback);
    }

    @Override
    public void setAlarmsSetting(boolean isAlarmSettingOn, final SetAlarmsSettingCallback callback) {
        // The phone write passes no callback, so its outcome is never reported; the caller hears
        // only about the server.
        this.mAlarmsSettingLocalDataSource.setAlarmsSetting(isAlarmSettingOn, null);
        final PinObject pinObject = new PinObject(PIN_TAG, isAlarmSettingOn);
        this.mPinProvider.addPinObject(pinObject);
        this.mAlarmsSettingRemoteDataSource.setAlarmsSetting(isAlarmSettingOn, new SetAlarmsSettingCallback() {
            @Override
            public void onSetAlarmsSettingSuccess() {
                // The same pin object created above is deleted, so success clears exactly this
                // write's record.
                mPinProvider.deletePinObject(pinObject);
                if (callback != null) {
                    callback.onSetAlarmsSettingSuccess();
                }
            }

            @Override
            public void onSetAlarmsSettingError() {
                // On error the pin is kept, so the value stays recorded as not yet accepted by the
                // server.
                if (callback != null) {
                    callback.onSetAlarmsSettingError();
                }
            }
        });
    }
}
