// Stand-in for Google Play services' PlacesParams: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.PlacesParamsCreator;

public class PlacesParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlacesParams> CREATOR = new PlacesParamsCreator();

    public final int versionCode;
    public final String bwg;
    public final String bwh;
    public final String bwi;
    public final String bvt;
    public final int bwj;
    public final int bwk;

    public PlacesParams(int versionCode, String bwg, String bwh, String bwi, String bvt, int bwj, int bwk) {
        this.versionCode = versionCode;
        this.bwg = bwg;
        this.bwh = bwh;
        this.bwi = bwi;
        this.bvt = bvt;
        this.bwj = bwj;
        this.bwk = bwk;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PlacesParamsCreator.writePlacesParams(this, out, flags);
    }
}
