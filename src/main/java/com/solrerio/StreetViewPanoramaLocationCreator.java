/*
 * Encodes a StreetViewPanoramaLocation as a version, an array of StreetViewPanoramaLink objects, a
 * LatLng and a string, and decodes them back into links, position and panoId. Nested values reuse
 * other creators: the array is rebuilt element by element with StreetViewPanoramaLink.CREATOR and
 * the position with LatLng.CREATOR, so this layout depends on those types keeping their own.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class StreetViewPanoramaLocationCreator
        implements Parcelable.Creator {
    public static void writeToParcel(StreetViewPanoramaLocation location, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, location.getVersionCode());
        // byx goes out as a typed array under id 2, the form createTypedArray expects when
        // readFromParcel rebuilds it.
        SafeParcelWriter.writeTypedArray(parcel, 2, location.byx, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, location.byy, flags, false);
        SafeParcelWriter.writeString(parcel, 4, location.byw, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public StreetViewPanoramaLocation readFromParcel(Parcel parcel) {
        // Every local starts as null or 0, so a location missing an id is built with that default;
        // for example links is null when id 2 is absent.
        String panoId = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        LatLng position = null;
        StreetViewPanoramaLink[] links = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // An id other than 1 to 4 is passed to skipUnknownField, and the loop
                    // continues with the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    links = SafeParcelReader.createTypedArray(parcel, header, StreetViewPanoramaLink.CREATOR);
                    break;
                case 3:
                    position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 4:
                    panoId = SafeParcelReader.createString(parcel, header);
            }
        }
        // The position must stop exactly at end; otherwise a nested value was read too far and
        // ParseException is thrown.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new StreetViewPanoramaLocation(versionCode, links, position, panoId);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public StreetViewPanoramaLocation[] newLocationArray(int size) {
        return new StreetViewPanoramaLocation[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newLocationArray(size);
    }
}
