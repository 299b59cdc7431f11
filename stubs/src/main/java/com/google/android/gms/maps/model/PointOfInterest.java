// Stand-in for Google Play services' PointOfInterest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.PointOfInterestCreator;

public class PointOfInterest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PointOfInterest> CREATOR = new PointOfInterestCreator();

    private final int versionCode;
    public final LatLng byq;
    public final String byr;
    public final String name;

    public PointOfInterest(int versionCode, LatLng byq, String byr, String name) {
        this.versionCode = versionCode;
        this.byq = byq;
        this.byr = byr;
        this.name = name;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PointOfInterestCreator.writeToParcel(this, out, flags);
    }
}
