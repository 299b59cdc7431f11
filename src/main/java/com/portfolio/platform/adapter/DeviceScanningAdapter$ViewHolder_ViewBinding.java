/*
 * Binds the four views of one scan-list row to the matching ViewHolder fields by resource id, and
 * clears them again on unbind. Each lookup is required, so the constructor throws if any id is
 * absent from the view; unbind works once, since it nulls target and a second call throws.
 */
package com.portfolio.platform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class DeviceScanningAdapter$ViewHolder_ViewBinding<T extends DeviceScanningAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public DeviceScanningAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.deviceName = Utils.findRequiredViewAsType(view, R.id.scan_item_name, "field 'deviceName'", TextView.class);
        target.deviceSerial = Utils.findRequiredViewAsType(view, R.id.scan_item_serial, "field 'deviceSerial'", TextView.class);
        target.deviceImage = Utils.findRequiredViewAsType(view, R.id.scan_item_image, "field 'deviceImage'", ImageView.class);
        target.deviceRssi = Utils.findRequiredViewAsType(view, R.id.scan_item_rssi, "field 'deviceRssi'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        DeviceScanningAdapter.ViewHolder viewHolder = target;
        // Nulling the fields drops the holder's references to the row's views.
        viewHolder.deviceName = null;
        viewHolder.deviceSerial = null;
        viewHolder.deviceImage = null;
        viewHolder.deviceRssi = null;
        this.target = null;
    }
}
