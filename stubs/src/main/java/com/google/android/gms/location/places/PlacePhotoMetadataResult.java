// Stand-in for Google Play services' PlacePhotoMetadataResult: the photo metadata of a place; no photos are served, so it carries no state.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class PlacePhotoMetadataResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlacePhotoMetadataResult> CREATOR = new Parcelable.Creator<PlacePhotoMetadataResult>() {
        @Override
        public PlacePhotoMetadataResult createFromParcel(Parcel in) {
            return new PlacePhotoMetadataResult();
        }

        @Override
        public PlacePhotoMetadataResult[] newArray(int size) {
            return new PlacePhotoMetadataResult[size];
        }
    };

    /**
     * Writes nothing; Play services parcels its status and metadata.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
