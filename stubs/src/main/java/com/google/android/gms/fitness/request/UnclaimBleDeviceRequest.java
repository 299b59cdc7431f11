// Stand-in for Google Play services' UnclaimBleDeviceRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.UnclaimBleDeviceRequestCreator;

public class UnclaimBleDeviceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UnclaimBleDeviceRequest> CREATOR = new UnclaimBleDeviceRequestCreator();

    private final int versionCode;
    private final String deviceAddress;
    private final IBinder field3;

    public UnclaimBleDeviceRequest(int versionCode, String deviceAddress, IBinder field3) {
        this.versionCode = versionCode;
        this.deviceAddress = deviceAddress;
        this.field3 = field3;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public IBinder dv() {
        return field3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        UnclaimBleDeviceRequestCreator.write(this, out, flags);
    }
}
