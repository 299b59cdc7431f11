// Stand-in for Google Play services' PlaceLikelihoodEntity: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.PlaceLikelihood;
import com.solrerio.PlaceLikelihoodEntityCreator;

public class PlaceLikelihoodEntity extends AbstractSafeParcelable implements PlaceLikelihood {
    public static final Parcelable.Creator<PlaceLikelihoodEntity> CREATOR = new PlaceLikelihoodEntityCreator();

    public final int aZL;
    public final PlaceEntity bvZ;
    public final float bwa;

    public PlaceLikelihoodEntity(int aZL, PlaceEntity bvZ, float bwa) {
        this.aZL = aZL;
        this.bvZ = bvZ;
        this.bwa = bwa;
    }

    /** A place with its likelihood. */
    public static PlaceLikelihoodEntity a(PlaceEntity place, float likelihood) {
        return new PlaceLikelihoodEntity(0, place, likelihood);
    }

    @Override
    public PlaceLikelihood freeze() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PlaceLikelihoodEntityCreator.writeEntity(this, out, flags);
    }
}
