// Stand-in for Google Play services' StreetViewPanoramaLink: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.StreetViewPanoramaLinkCreator;

public class StreetViewPanoramaLink extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StreetViewPanoramaLink> CREATOR = new StreetViewPanoramaLinkCreator();

    private final int versionCode;
    public final String byw;
    public final float bxK;

    public StreetViewPanoramaLink(int versionCode, String byw, float bxK) {
        this.versionCode = versionCode;
        this.byw = byw;
        this.bxK = bxK;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        StreetViewPanoramaLinkCreator.writeToParcel(this, out, flags);
    }
}
