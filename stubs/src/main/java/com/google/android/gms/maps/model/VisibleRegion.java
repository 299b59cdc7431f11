// Stand-in for Google Play services' VisibleRegion: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.VisibleRegionCreator;

/**
 * Equality is by identity here, while in Play services two regions with the same corners and
 * bounds are equal.
 */
public class VisibleRegion extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VisibleRegion> CREATOR = new VisibleRegionCreator();

    private final int versionCode;
    public final LatLng byF;
    public final LatLng byG;
    public final LatLng byH;
    public final LatLng byI;
    public final LatLngBounds byJ;

    public VisibleRegion(int versionCode, LatLng byF, LatLng byG, LatLng byH, LatLng byI, LatLngBounds byJ) {
        this.versionCode = versionCode;
        this.byF = byF;
        this.byG = byG;
        this.byH = byH;
        this.byI = byI;
        this.byJ = byJ;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        VisibleRegionCreator.writeToParcel(this, out, flags);
    }
}
