/*
 * Writes a StreetViewPanoramaLink as a version, a string under id 2 and a float under id 3, and
 * reads that layout back into panoId and bearing. Writer and reader pair values purely by id, and
 * readFromParcel checks that it consumed exactly the object's declared length before building the
 * result.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;

public class StreetViewPanoramaLinkCreator
        implements Parcelable.Creator {
    public static void writeToParcel(StreetViewPanoramaLink link, Parcel parcel, int flags) {
        // The returned start position is handed to finishObjectHeader, bracketing the three field
        // writes.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, link.getVersionCode());
        SafeParcelWriter.writeString(parcel, 2, link.byw, false);
        SafeParcelWriter.writeFloat(parcel, 3, link.bxK);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public StreetViewPanoramaLink readFromParcel(Parcel parcel) {
        float bearing = 0.0F;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // panoId stays null if id 2 is absent, and bearing and versionCode stay 0 if their ids are
        // absent.
        String panoId = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // Ids other than 1 to 3 are handed to skipUnknownField, and reading continues with the
                    // next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    panoId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    bearing = SafeParcelReader.readFloat(parcel, header);
            }
        }
        // Overrunning end means a field's size disagreed with the header, so ParseException is
        // thrown rather than returning a link.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new StreetViewPanoramaLink(versionCode, panoId, bearing);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public StreetViewPanoramaLink[] newLinkArray(int size) {
        return new StreetViewPanoramaLink[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newLinkArray(size);
    }
}
