// Stand-in for Google Play services' PlaceFilter: a filter for place look-ups; the code reads none of its members, so it carries no state.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class PlaceFilter extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlaceFilter> CREATOR = new Parcelable.Creator<PlaceFilter>() {
        @Override
        public PlaceFilter createFromParcel(Parcel in) {
            return new PlaceFilter();
        }

        @Override
        public PlaceFilter[] newArray(int size) {
            return new PlaceFilter[size];
        }
    };

    /**
     * Writes nothing; Play services' PlaceFilter parcels its filters.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
