/*
 * Writes a StreetViewPanoramaOrientation as a version int plus the bxJ and bxK floats under ids 2
 * and 3, and reads them back as tilt and bearing. Fields are matched by id inside a length-checked
 * object, so both methods must keep the same ids and types.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public class StreetViewPanoramaOrientationCreator
        implements Parcelable.Creator {
    public static void writeToParcel(StreetViewPanoramaOrientation orientation, Parcel parcel, int flags) {
        // The start position ties this header to the finishObjectHeader call after the two floats.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, orientation.getVersionCode());
        SafeParcelWriter.writeFloat(parcel, 2, orientation.bxJ);
        SafeParcelWriter.writeFloat(parcel, 3, orientation.bxK);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public StreetViewPanoramaOrientation readFromParcel(Parcel parcel) {
        // tilt, bearing and versionCode stay 0 when their id does not appear in the parcel.
        float bearing = 0.0F;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        float tilt = 0.0F;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // An unknown id is given to skipUnknownField, and the loop moves on.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    tilt = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    bearing = SafeParcelReader.readFloat(parcel, header);
            }
        }
        // If reading passed end, a field's size disagreed with the header, and ParseException
        // stops decoding.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // Values are passed in id order, tilt from id 2 before bearing from id 3.
        return new StreetViewPanoramaOrientation(versionCode, tilt, bearing);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public StreetViewPanoramaOrientation[] newOrientationArray(int size) {
        return new StreetViewPanoramaOrientation[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newOrientationArray(size);
    }
}
