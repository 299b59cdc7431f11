// Stand-in for Google Play services' ClaimBleDeviceRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.BleDevice;
import com.solrerio.ClaimBleDeviceRequestCreator;

public class ClaimBleDeviceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClaimBleDeviceRequest> CREATOR = new ClaimBleDeviceRequestCreator();

    private final int versionCode;
    private final String deviceAddress;
    private final BleDevice device;
    private final IBinder field3;

    public ClaimBleDeviceRequest(int versionCode, String deviceAddress, BleDevice device, IBinder field3) {
        this.versionCode = versionCode;
        this.deviceAddress = deviceAddress;
        this.device = device;
        this.field3 = field3;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public BleDevice ME() {
        return device;
    }

    public IBinder dv() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ClaimBleDeviceRequestCreator.writeToParcel(this, out, flags);
    }
}
