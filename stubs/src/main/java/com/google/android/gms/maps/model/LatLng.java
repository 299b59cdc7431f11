// Stand-in for Google Play services' LatLng: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.LatLngCreator;

public class LatLng extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LatLng> CREATOR = new LatLngCreator();

    private final int versionCode;
    public final double latitude;
    public final double longitude;

    public LatLng(int versionCode, double latitude, double longitude) {
        this.versionCode = versionCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Unlike Play services, latitude is not clamped, longitude not wrapped.
     */
    public LatLng(double latitude, double longitude) {
        this(1, latitude, longitude);
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LatLngCreator.writeToParcel(this, out, flags);
    }
}
