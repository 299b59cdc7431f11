// Stand-in for Google Play services' StreetViewPanoramaCamera: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.StreetViewPanoramaCameraCreator;

public class StreetViewPanoramaCamera extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StreetViewPanoramaCamera> CREATOR = new StreetViewPanoramaCameraCreator();

    private final int versionCode;
    public final float bxI;
    public final float bxJ;
    public final float bxK;

    public StreetViewPanoramaCamera(int versionCode, float bxI, float bxJ, float bxK) {
        this.versionCode = versionCode;
        this.bxI = bxI;
        this.bxJ = bxJ;
        this.bxK = bxK;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StreetViewPanoramaCameraCreator.writeToParcel(this, out, flags);
    }
}
