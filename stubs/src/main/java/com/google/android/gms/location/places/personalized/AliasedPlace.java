// Stand-in for Google Play services' AliasedPlace: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places.personalized;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.AliasedPlaceCreator;

import java.util.ArrayList;

public class AliasedPlace extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AliasedPlace> CREATOR = new AliasedPlaceCreator();

    public final int aZL;
    private final String placeId;
    private final ArrayList<String> aliases;

    public AliasedPlace(int aZL, String placeId, ArrayList<String> aliases) {
        this.aZL = aZL;
        this.placeId = placeId;
        this.aliases = aliases;
    }

    public String getPlaceId() {
        return placeId;
    }

    public ArrayList<String> Rx() {
        return aliases;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        AliasedPlaceCreator.writeAliasedPlace(this, out, flags);
    }
}
