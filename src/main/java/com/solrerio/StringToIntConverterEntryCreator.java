/*
 * Converts StringToIntConverter.Entry to and from Parcels as a version int (id 1), a string (id 2)
 * and an int (id 3). writeToParcel writes them inside an object header, and readFromParcel reads
 * tagged fields to that header's end and rebuilds the entry. The untyped Creator overrides only
 * delegate to these typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;

public class StringToIntConverterEntryCreator implements Parcelable.Creator {
    /**
     * Every write must sit between beginObjectHeader and finishObjectHeader, which receives the
     * start offset returned by the first call.
     */
    public static void writeToParcel(StringToIntConverter.Entry entry, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, entry.versionCode);
        SafeParcelWriter.writeString(parcel, 2, entry.bfp, false);
        SafeParcelWriter.writeInt(parcel, 3, entry.bfq);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Absent ids leave stringValue null and the ints at 0. For example, a parcel with only id 3
     * set to 5 yields an entry with version 0, a null string and value 5.
     */
    public StringToIntConverter.Entry readFromParcel(Parcel parcel) {
        String stringValue = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int intValue = 0;
        // Fields are keyed by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Argument order matches ids 1, 2, 3.
            return new StringToIntConverter.Entry(versionCode, stringValue, intValue);
        }
        // Reached only when reading left the position past end.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Elements start as null; a negative size throws NegativeArraySizeException.
     */
    public StringToIntConverter.Entry[] createArray(int size) {
        return new StringToIntConverter.Entry[size];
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
