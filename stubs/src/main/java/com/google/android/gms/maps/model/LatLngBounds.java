// Stand-in for Google Play services' LatLngBounds: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.LatLngBoundsCreator;

public class LatLngBounds extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new LatLngBoundsCreator();

    private final int versionCode;
    public final LatLng byf;
    public final LatLng byg;

    public LatLngBounds(int versionCode, LatLng byf, LatLng byg) {
        this.versionCode = versionCode;
        this.byf = byf;
        this.byg = byg;
    }

    /**
     * Unlike Play services, a northeast below southwest is not rejected.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this(1, southwest, northeast);
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LatLngBoundsCreator.writeToParcel(this, out, flags);
    }
}
