/*
 * Converts FieldMappingDictionary.Entry to and from Parcels as a version int (id 1), a class name
 * string (id 2) and a typed list of FieldMapPair items (id 3). readFromParcel decodes that list
 * with FieldMapPair.CREATOR, so each pair and its nested Field are read inside this entry's
 * bounds. The Creator overrides forward to the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.FieldMappingDictionary;

import java.util.ArrayList;

public class FieldMappingDictionaryEntryCreator implements Parcelable.Creator {
    public static void writeToParcel(FieldMappingDictionary.Entry entry, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, entry.versionCode);
        SafeParcelWriter.writeString(parcel, 2, entry.className, false);
        // The pairs go under id 3 as a typed list, and the reader pairs that id with
        // FieldMapPair.CREATOR.
        SafeParcelWriter.writeTypedList(parcel, 3, entry.bfE, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Missing ids leave a version of 0, a null className or a null list, and the entry is still
     * constructed.
     */
    public FieldMappingDictionary.Entry readFromParcel(Parcel parcel) {
        ArrayList pairs = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String className = null;
        // Fields are keyed by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    className = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // The whole list, including every nested pair, must finish before end or the
                    // check below throws.
                    pairs = SafeParcelReader.createTypedList(parcel, header, FieldMappingDictionary.FieldMapPair.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Argument order matches ids 1, 2, 3.
            return new FieldMappingDictionary.Entry(versionCode, className, pairs);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Elements start as null; a negative size throws NegativeArraySizeException.
     */
    public FieldMappingDictionary.Entry[] createArray(int size) {
        return new FieldMappingDictionary.Entry[size];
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
