// Stand-in for Google Play services' StreetViewPanoramaOrientation: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.StreetViewPanoramaOrientationCreator;

public class StreetViewPanoramaOrientation extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StreetViewPanoramaOrientation> CREATOR = new StreetViewPanoramaOrientationCreator();

    private final int versionCode;
    public final float bxJ;
    public final float bxK;

    public StreetViewPanoramaOrientation(int versionCode, float bxJ, float bxK) {
        this.versionCode = versionCode;
        this.bxJ = bxJ;
        this.bxK = bxK;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StreetViewPanoramaOrientationCreator.writeToParcel(this, out, flags);
    }
}
