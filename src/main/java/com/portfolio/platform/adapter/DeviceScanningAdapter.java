/*
 * Backs a list of scanned devices, showing each row's name, serial, product image and a proximity
 * label from signal strength. Every addDevice or notifyDataSetChanged re-sorts the shared list
 * strongest signal first. Outside one brand, each row's height is the list's inner height divided
 * by placeholderCount, so two rows fill the list.
 */
package com.portfolio.platform.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrerio.AssetDownloader;
import com.solrerio.Localization;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceScanningAdapter extends BaseAdapter {
    /**
     * Held by reference, so the caller's list is sorted and appended in place.
     */
    private List<ShineDevice> devices;
    /**
     * Number of rows the list height is split into, and the row count reported when exactly one
     * device is present.
     */
    private int placeholderCount = 2;

    class ViewHolder {
        @BindView(R.id.scan_item_image)
        public ImageView deviceImage;
        @BindView(R.id.scan_item_name)
        public TextView deviceName;
        @BindView(R.id.scan_item_rssi)
        public TextView deviceRssi;
        @BindView(R.id.scan_item_serial)
        public TextView deviceSerial;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public DeviceScanningAdapter(List<ShineDevice> list) {
        this.devices = list;
    }

    @Override
    public int getCount() {
        // With one device, two positions are reported so the lone row is sized like the others and
        // the empty slot below it is drawn invisible; zero devices reports zero rows.
        return this.devices.size() == 1 ? this.placeholderCount : this.devices.size();
    }

    public void addDevice(ShineDevice shineDevice) {
        this.devices.add(shineDevice);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return this.devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = ((LayoutInflater) parent.getContext().getSystemService("layout_inflater")).inflate(R.layout.scan_device_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Positions at or past the list size exist only for the single-device placeholder.
        if (position < this.devices.size()) {
            ShineDevice shineDevice = this.devices.get(position);
            view.setVisibility(View.VISIBLE);
            if (shineDevice != null) {
                String serial = shineDevice.getSerial();
                // Name and image are both looked up from the serial, so these three fields are set
                // only when a serial is known.
                if (!TextUtils.isEmpty(serial)) {
                    viewHolder.deviceName.setText(DeviceHelper.getDeviceName(serial));
                    viewHolder.deviceSerial.setText(shineDevice.getSerial());
                    AssetDownloader.getInstance().loadImage(viewHolder.deviceImage, DeviceHelper.getDeviceImageUrl(serial, DeviceHelper.ImageStyle.NORMAL), DeviceHelper.getDefaultDeviceImage(serial), DeviceHelper.getDefaultDeviceImage(serial), Constants.DeviceType.TYPE_MID);
                }
                int rssi = shineDevice.getRssi();
                viewHolder.deviceRssi.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), getProximityResId(rssi)));
            }
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.KATESPADE) {
            ListView listView = (ListView) parent;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // E.g. a list 1000 px tall with 20 px padding top and bottom and a 4 px divider gives
            // (1000-20-20)/2 = 480, minus 4/2 = 2, so 478 px per row.
            layoutParams.height = ((listView.getHeight() - listView.getPaddingTop()) - listView.getPaddingBottom()) / this.placeholderCount;
            layoutParams.height -= listView.getDividerHeight() / this.placeholderCount;
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    private int getProximityResId(int rssi) {
        // E.g. -50 maps to very close, -70 to nearby, and -80 or anything lower to the close
        // string.
        if (rssi > -55) {
            return R.string.proximity_very_close;
        }
        return rssi > -80 ? R.string.proximity_nearby : R.string.proximity_close;
    }

    @Override
    public void notifyDataSetChanged() {
        // Sorting before the base notify means every redraw, including one from addDevice, sees
        // the list strongest first.
        sortDevices();
        super.notifyDataSetChanged();
    }

    private void sortDevices() {
        if (this.devices != null && this.devices.size() > 1) {
            Collections.sort(this.devices, new Comparator<ShineDevice>() {
                @Override
                public int compare(ShineDevice lhs, ShineDevice rhs) {
                    return compareByRssi(lhs, rhs);
                }

                public int compareByRssi(ShineDevice lhs, ShineDevice rhs) {
                    // Descending by RSSI: rhs minus lhs puts -40 before -70.
                    return rhs.getRssi() - lhs.getRssi();
                }
            });
        }
    }
}
