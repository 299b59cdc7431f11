// Stand-in for Google Play services' LocationAvailability: whether locations can be had; the code reads none of its members, so it carries no state.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class LocationAvailability extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationAvailability> CREATOR = new Parcelable.Creator<LocationAvailability>() {
        @Override
        public LocationAvailability createFromParcel(Parcel in) {
            return new LocationAvailability();
        }

        @Override
        public LocationAvailability[] newArray(int size) {
            return new LocationAvailability[size];
        }
    };

    /**
     * Writes nothing; Play services' LocationAvailability parcels its state.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
