// Stand-in for Google Play services' PlaceLocalization: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.PlaceLocalizationCreator;

import java.util.ArrayList;

public class PlaceLocalization extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlaceLocalization> CREATOR = new PlaceLocalizationCreator();

    public final int versionCode;
    public final String name;
    public final String address;
    public final String bwb;
    public final String bwc;
    public final ArrayList<String> bwe;

    public PlaceLocalization(int versionCode, String name, String address, String bwb, String bwc, ArrayList<String> bwe) {
        this.versionCode = versionCode;
        this.name = name;
        this.address = address;
        this.bwb = bwb;
        this.bwc = bwc;
        this.bwe = bwe;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PlaceLocalizationCreator.writeLocalization(this, out, flags);
    }
}
