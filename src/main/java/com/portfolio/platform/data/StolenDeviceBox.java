package com.portfolio.platform.data;

import com.google.common.base.Optional;
import com.portfolio.platform.model.DeviceModel;
import com.solrerio.Updatable;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's devices that another account has taken over, as the last device list load
 * found them. Screens that show a device subscribe and are told when the box changes.
 */
public class StolenDeviceBox {
    private static final StolenDeviceBox instance = new StolenDeviceBox();
    private final List<DeviceModel> stolenDevices = new ArrayList<>();
    private final List<Updatable> callbacks = new ArrayList<>();

    public static StolenDeviceBox getInstance() {
        return instance;
    }

    /**
     * Absent while no device is known to be stolen.
     */
    public synchronized Optional<List<DeviceModel>> get() {
        // Callers get a copy, so changing it leaves the box alone. An empty box gives absent,
        // never an empty list.
        return stolenDevices.isEmpty() ? Optional.<List<DeviceModel>>absent() : Optional.of((List<DeviceModel>) new ArrayList<>(stolenDevices));
    }

    public synchronized DeviceModel getFirstStolenDevice() {
        // Null when nothing is stolen. Otherwise the first device in the order of the last push.
        return stolenDevices.isEmpty() ? null : stolenDevices.get(0);
    }

    /**
     * Replaces the stolen devices and tells the subscribers.
     */
    public void push(List<DeviceModel> devices) {
        List<Updatable> toNotify;
        // Subscribers are copied under the lock and called outside it. A callback may then read
        // the box, subscribe or unsubscribe without the list changing mid-loop or the lock being
        // held during update.
        synchronized (this) {
            stolenDevices.clear();
            stolenDevices.addAll(devices);
            toNotify = new ArrayList<>(callbacks);
        }
        for (Updatable callback : toNotify) {
            callback.update();
        }
    }

    public synchronized void subscribe(Updatable callback) {
        // Subscribing twice registers once, so each push calls a callback once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unSubscribe(Updatable callback) {
        callbacks.remove(callback);
    }
}
