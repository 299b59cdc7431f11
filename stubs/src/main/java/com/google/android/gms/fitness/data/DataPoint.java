// Stand-in for Google Play services' DataPoint: one Fit reading; the code reads none of its members, so it carries no state.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class DataPoint extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataPoint> CREATOR = new Parcelable.Creator<DataPoint>() {
        @Override
        public DataPoint createFromParcel(Parcel in) {
            return new DataPoint();
        }

        @Override
        public DataPoint[] newArray(int size) {
            return new DataPoint[size];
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
