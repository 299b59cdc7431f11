/*
 * Encodes a VisibleRegion as a version int followed by five nested parcelables, four LatLng values
 * under ids 2 to 5 and a LatLngBounds under id 6. readFromParcel rebuilds each one with
 * LatLng.CREATOR or LatLngBounds.CREATOR, so this format depends on those types keeping their own
 * layouts. Writer and reader pair values only by id, reading byF to byI into nearLeft, nearRight,
 * farLeft and farRight and byJ into latLngBounds.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class VisibleRegionCreator
        implements Parcelable.Creator {
    public static void writeToParcel(VisibleRegion region, Parcel parcel, int flags) {
        // start brackets the six field writes together with the finishObjectHeader call.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, region.getVersionCode());
        // The reader trusts only ids, so swapping two ids among these writes would swap the
        // corresponding corners after reading without any error.
        SafeParcelWriter.writeParcelable(parcel, 2, region.byF, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, region.byG, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, region.byH, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, region.byI, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 6, region.byJ, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public VisibleRegion readFromParcel(Parcel parcel) {
        // Every value starts as null or 0, so a missing corner or missing bounds reaches the
        // constructor as null.
        LatLngBounds latLngBounds = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        LatLng farRight = null;
        LatLng farLeft = null;
        LatLng nearRight = null;
        LatLng nearLeft = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // Ids outside 1 to 6 go to skipUnknownField, and decoding continues.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    nearLeft = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    nearRight = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 4:
                    farLeft = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 5:
                    farRight = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 6:
                    latLngBounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
            }
        }
        // The position must end exactly on end; a nested value that read too far triggers
        // ParseException.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // The constructor gets the corners in id order 2 to 5, followed by the bounds from id 6.
        return new VisibleRegion(versionCode, nearLeft, nearRight, farLeft, farRight, latLngBounds);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public VisibleRegion[] newVisibleRegionArray(int size) {
        return new VisibleRegion[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newVisibleRegionArray(size);
    }
}
