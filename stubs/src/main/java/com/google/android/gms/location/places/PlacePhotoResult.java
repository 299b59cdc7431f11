// Stand-in for Google Play services' PlacePhotoResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.PlacePhotoResultCreator;

public class PlacePhotoResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlacePhotoResult> CREATOR = new PlacePhotoResultCreator();

    public final int aZL;
    private final Status status;
    public final BitmapTeleporter bvd;

    public PlacePhotoResult(int aZL, Status status, BitmapTeleporter bvd) {
        this.aZL = aZL;
        this.status = status;
        this.bvd = bvd;
    }

    public Status Ix() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PlacePhotoResultCreator.writeToParcel(this, out, flags);
    }
}
