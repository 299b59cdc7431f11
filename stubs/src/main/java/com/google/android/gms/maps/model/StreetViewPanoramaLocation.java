// Stand-in for Google Play services' StreetViewPanoramaLocation: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.StreetViewPanoramaLocationCreator;

public class StreetViewPanoramaLocation extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StreetViewPanoramaLocation> CREATOR = new StreetViewPanoramaLocationCreator();

    private final int versionCode;
    public final StreetViewPanoramaLink[] byx;
    public final LatLng byy;
    public final String byw;

    public StreetViewPanoramaLocation(int versionCode, StreetViewPanoramaLink[] byx, LatLng byy, String byw) {
        this.versionCode = versionCode;
        this.byx = byx;
        this.byy = byy;
        this.byw = byw;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StreetViewPanoramaLocationCreator.writeToParcel(this, out, flags);
    }
}
