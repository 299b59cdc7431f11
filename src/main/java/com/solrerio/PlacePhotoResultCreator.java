/*
 * Reads and writes a PlacePhotoResult in SafeParcel form as its Parcelable.Creator. Field 1
 * carries a Status, field 2 a BitmapTeleporter and field 1000 the version code. The reader keeps
 * null or 0 for any absent field and hands the three values to the constructor once the header's
 * end offset is reached.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.PlacePhotoResult;

public class PlacePhotoResultCreator implements Parcelable.Creator {
    public static void writeToParcel(PlacePhotoResult placePhotoResult, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The value of Ix() is read back with Status.CREATOR, and bvd with
        // BitmapTeleporter.CREATOR, so those types must match what is written here.
        SafeParcelWriter.writeParcelable(parcel, 1, placePhotoResult.Ix(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, placePhotoResult.bvd, i, false);
        SafeParcelWriter.writeInt(parcel, 1000, placePhotoResult.aZL);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public PlacePhotoResult createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Status status = null;
        BitmapTeleporter bitmapTeleporter = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    bitmapTeleporter = SafeParcelReader.createParcelable(parcel, header, BitmapTeleporter.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by size, so extra fields are tolerated.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read must end exactly at end; a field overrunning the object raises a
        // ParseException.
        if (parcel.dataPosition() == end) {
            return new PlacePhotoResult(versionCode, status, bitmapTeleporter);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * newArray delegates here to get an array with the concrete element type.
     */
    public PlacePhotoResult[] newPlacePhotoResultArray(int i) {
        return new PlacePhotoResult[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newPlacePhotoResultArray(i);
    }
}
