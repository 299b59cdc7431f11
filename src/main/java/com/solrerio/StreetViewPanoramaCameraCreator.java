/*
 * Serialises a StreetViewPanoramaCamera as four numbered fields, a version int and three floats,
 * and decodes the same layout back. writeToParcel puts bxI, bxJ and bxK under ids 2, 3 and 4,
 * which readFromParcel reads into zoom, tilt and bearing in that id order.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class StreetViewPanoramaCameraCreator
        implements Parcelable.Creator {
    public static void writeToParcel(StreetViewPanoramaCamera camera, Parcel parcel, int flags) {
        // start marks the header that finishObjectHeader completes once all the fields are
        // written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, camera.getVersionCode());
        SafeParcelWriter.writeFloat(parcel, 2, camera.bxI);
        SafeParcelWriter.writeFloat(parcel, 3, camera.bxJ);
        SafeParcelWriter.writeFloat(parcel, 4, camera.bxK);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public StreetViewPanoramaCamera readFromParcel(Parcel parcel) {
        // All three floats default to 0.0 and versionCode to 0, so a missing field yields zero
        // rather than an error.
        float bearing = 0.0F;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float zoom = 0.0F;
        int versionCode = 0;
        float tilt = 0.0F;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // An unrecognised id goes to skipUnknownField and the loop keeps going, so newer fields
                    // do not stop decoding.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    zoom = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    tilt = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    bearing = SafeParcelReader.readFloat(parcel, header);
            }
        }
        // Stopping anywhere but exactly on end means a field overran the declared object size,
        // which is reported as ParseException.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // Constructor arguments follow ids 1 to 4; the order of fields in the parcel does not
        // matter, only the id each value carried.
        return new StreetViewPanoramaCamera(versionCode, zoom, tilt, bearing);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public StreetViewPanoramaCamera[] newCameraArray(int size) {
        return new StreetViewPanoramaCamera[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newCameraArray(size);
    }
}
