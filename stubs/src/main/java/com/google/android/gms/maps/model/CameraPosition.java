// Stand-in for Google Play services' CameraPosition: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.CameraPositionCreator;

public class CameraPosition extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CameraPosition> CREATOR = new CameraPositionCreator();

    private final int versionCode;
    public final LatLng bxH;
    public final float bxI;
    public final float bxJ;
    public final float bxK;

    public CameraPosition(int versionCode, LatLng bxH, float bxI, float bxJ, float bxK) {
        this.versionCode = versionCode;
        this.bxH = bxH;
        this.bxI = bxI;
        this.bxJ = bxJ;
        this.bxK = bxK;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        CameraPositionCreator.writeToParcel(this, out, flags);
    }
}
