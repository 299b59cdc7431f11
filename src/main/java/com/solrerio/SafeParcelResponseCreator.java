/*
 * Converts SafeParcelResponse to and from Parcels as a version int (id 1), an embedded Parcel of
 * data (id 2) and a FieldMappingDictionary (id 3). readFromParcel extracts the embedded Parcel
 * with createParcel and decodes the dictionary with its CREATOR, then passes both to the
 * constructor. The Creator overrides delegate to the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.FieldMappingDictionary;
import com.google.android.gms.common.server.response.SafeParcelResponse;

public class SafeParcelResponseCreator implements Parcelable.Creator {
    public static void writeToParcel(SafeParcelResponse safeParcelResponse, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, safeParcelResponse.getVersionCode());
        // Id 2 holds a whole Parcel written as one field; the reader must take it back with
        // createParcel, not with a typed read.
        SafeParcelWriter.writeParcel(parcel, 2, safeParcelResponse.KM(), false);
        // The dictionary is nested with the caller's flags, and its own header lies inside this
        // object's bounds.
        SafeParcelWriter.writeParcelable(parcel, 3, safeParcelResponse.KN(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * A parcel without id 2 or id 3 yields a response built with a null data Parcel or a null
     * dictionary.
     */
    public SafeParcelResponse readFromParcel(Parcel parcel) {
        FieldMappingDictionary fieldMappingDictionary = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Parcel dataParcel = null;
        // Fields are keyed by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // The extracted Parcel is a separate object from the source parcel, and the
                    // source position moves on past this field.
                    dataParcel = SafeParcelReader.createParcel(parcel, header);
                    break;
                case 3:
                    fieldMappingDictionary = SafeParcelReader.createParcelable(parcel, header, FieldMappingDictionary.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new SafeParcelResponse(versionCode, dataParcel, fieldMappingDictionary);
        }
        // Reached only when reading stopped with the position past end.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Elements start as null; a negative size throws NegativeArraySizeException.
     */
    public SafeParcelResponse[] createArray(int size) {
        return new SafeParcelResponse[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
