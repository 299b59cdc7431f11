/*
 * Reports the outcome of each sync profile step for a device by MAC address: success carries a
 * result Bundle, and failure carries the failed task and error state.
 */
package com.evlaria.frameworks.buttonservice.interfaces;

import android.os.Bundle;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.DeviceErrorState;
import com.evlaria.frameworks.buttonservice.model.DeviceTask;

/**
 * Callback for the progress of each step of a sync profile
 */
public interface SyncProfileCallback {

    void onSuccess(CommunicateMode communicateMode, int currentStep, String macAddress, Bundle result);

    void onFail(CommunicateMode communicateMode, int currentStep, String macAddress, DeviceTask deviceTask, DeviceErrorState deviceErrorState);

    /**
     * Receives the GATT connection state of the given device as a plain int.
     */
    void onGattConnectionStateChanged(String macAddress, int state);
}
