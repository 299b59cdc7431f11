// Stand-in for Google Play services' Application: the app that a Fit data source or session belongs to; the code reads none of its members, so it carries no state.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class Application extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Application> CREATOR = new Parcelable.Creator<Application>() {
        @Override
        public Application createFromParcel(Parcel in) {
            return new Application();
        }

        @Override
        public Application[] newArray(int size) {
            return new Application[size];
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
