// Stand-in for Google Play services' BleDevicesResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.BleDevice;
import com.solrerio.BleDevicesResultCreator;

import java.util.ArrayList;

/**
 * Implements neither Result nor equals, unlike Play services' BleDevicesResult, which is a Result
 * whose equals compares status and devices.
 */
public class BleDevicesResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BleDevicesResult> CREATOR = new BleDevicesResultCreator();

    private final int versionCode;
    private final ArrayList<BleDevice> field1;
    private final Status status;

    public BleDevicesResult(int versionCode, ArrayList<BleDevice> field1, Status status) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.status = status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ArrayList<BleDevice> No() {
        return field1;
    }

    public Status Ix() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        BleDevicesResultCreator.writeToParcel(this, out, flags);
    }
}
