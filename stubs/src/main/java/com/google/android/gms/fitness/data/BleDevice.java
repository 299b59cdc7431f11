// Stand-in for Google Play services' BleDevice: a Bluetooth LE device known to Fit; the code reads none of its members, so it carries no state.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class BleDevice extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BleDevice> CREATOR = new Parcelable.Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice();
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    /**
     * Writes nothing, and createFromParcel reads nothing back, unlike the Play services class,
     * which parcels its fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
