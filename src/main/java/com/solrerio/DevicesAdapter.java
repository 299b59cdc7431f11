/*
 * Holds the device rows that a RecyclerView shows, in a list this adapter owns and keeps in
 * MyDeviceData's natural order. New devices are appended, the list is re-sorted and every row is
 * redrawn. Rows can be looked up by serial number, which gives both the data and its position.
 * Each bound row shows the name, the default picture for the serial, and the connection state with
 * the battery level when one is known.
 */
package com.solrerio;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.MyDeviceData;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of the device list: name, image, connection state and battery level of each device.
 */
public class DevicesAdapter extends RecyclerView.Adapter<MyDeviceViewHolder> {
    private final Activity activity;
    /**
     * getDevices returns this list itself, so a caller that changes it must re-sort and notify the
     * adapter.
     */
    private final List<MyDeviceData> devices = new ArrayList<>();

    public DevicesAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<MyDeviceData> getDevices() {
        return devices;
    }

    public void addDevices(List<MyDeviceData> newDevices) {
        devices.addAll(newDevices);
        // Sorting after every add keeps positions consistent with compareTo. A serial added twice
        // stays twice, and lookups then find the first copy.
        Collections.sort(devices);
        notifyDataSetChanged();
    }

    public MyDeviceData getDeviceBySerial(String serial) {
        int position = getPositionBySerial(serial);
        // A negative position means no device has this serial, so the result is null.
        return position < 0 ? null : devices.get(position);
    }

    /**
     * Scans the list in order and returns the index of the first device whose serial equals the
     * argument, or -1 when none does or the list is empty.
     */
    public int getPositionBySerial(String serial) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getSerialNumber().equals(serial)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Connected devices first, then the most recently paired.
     */
    public void sortDevices() {
        // Nothing is redrawn here, so callers must notify the adapter after re-sorting.
        Collections.sort(devices);
    }

    @Override
    public MyDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // the RecyclerView adds it itself.
        return new MyDeviceViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_device, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(MyDeviceViewHolder holder, int position) {
        MyDeviceData data = devices.get(position);
        holder.deviceData = data;
        holder.deviceNameView.setText(data.getDeviceName());
        holder.ivDeviceImage.setImageResource(DeviceHelper.getDefaultDeviceImage(data.getSerialNumber()));
        String state = Localization.getLocalizedString(activity, data.isConnected() ? R.string.connected : R.string.device_disconnected);
        // A negative battery level shows the state alone. At 80 the row reads the state followed
        // by " 80%", and at 0 it still shows " 0%".
        holder.connectedView.setText(data.getBatteryPercentage() >= 0 ? state + " " + data.getBatteryPercentage() + "%" : state);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
