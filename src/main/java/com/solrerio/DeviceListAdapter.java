/*
 * Holds a sorted list of MyDeviceData for a RecyclerView and keeps the active device, matched by
 * serial number against PortfolioApp, in position 0. addDevices appends, sorts and then swaps the
 * active device to the top before notifying the view. View holder creation and item binding are
 * left to subclasses through initViewHolder and onBindItem.
 */
package com.solrerio;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.MyDeviceData;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
  private static final String TAG = DeviceListAdapter.class.getName();
  protected Activity activity = null;
  protected List<MyDeviceData> devices = new ArrayList<>();

  public DeviceListAdapter(Activity activity) {
    this.activity = activity;
  }

  /**
   * Sorting uses the natural order of MyDeviceData, and the swap afterwards overrides that order
   * only for the active device.
   */
  public void addDevices(List<MyDeviceData> myDevicesData) {
    this.devices.addAll(myDevicesData);
    Collections.sort(this.devices);
    if (this.devices != null && this.devices.size() > 0) {
      moveActiveDeviceToTop();
    }
    notifyDataSetChanged();
  }

  /**
   * Swaps rather than shifts, so the device previously at the top moves to the active device's old
   * slot. If no serial matches, the index stays 0 and the swap changes nothing; any exception is
   * ignored and leaves the order as it was.
   */
  public void moveActiveDeviceToTop() {
    int i = 0;
    try {
      for (int index = 0; index < this.devices.size(); index++) {
        if (this.devices.get(index).getSerialNumber().equals(PortfolioApp.getInstance().getActiveDeviceSerial())) {
          i = index;
          break;
        }
      }
      MFLogger.d(TAG, "device: " + String.valueOf(i));
      MyDeviceData activeDevice = this.devices.get(i);
      MyDeviceData topDevice = this.devices.get(0);
      this.devices.set(0, activeDevice);
      this.devices.set(i, topDevice);
    } catch (Exception e) {
    }
  }

  /**
   * Returns the adapter's own list, so changes made by callers alter what is displayed without a
   * notification.
   */
  public List<MyDeviceData> getDevices() {
    return this.devices;
  }

  public MyDeviceData findDeviceBySerial(String serial) {
    for (MyDeviceData device : this.devices) {
      if (device.getSerialNumber().equals(serial)) {
        return device;
      }
    }
    return null;
  }

  /**
   * Returns 0 both for the first device and for a serial that is not found.
   */
  public int getDeviceIndex(String serial) {
    int size = this.devices.size();
    for (int i = 0; i < size; i++) {
      if (this.devices.get(i).getSerialNumber().equals(serial)) {
        return i;
      }
    }
    return 0;
  }

  @Override
  public T onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_device, parent, false);
    initViewHolder(null);
    return null;
  }

  protected void initViewHolder(T t) {
  }

  @Override
  public void onBindViewHolder(T holder, int position) {
    if (this.devices != null) {
      MyDeviceData device = this.devices.get(position);
      boolean isHighlight = device.isConnected();
      onBindItem(holder, position);
    }
  }

  protected void onBindItem(T t, int position) {
  }

  @Override
  public int getItemCount() {
    return this.devices.size();
  }
}
