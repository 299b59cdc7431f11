/*
 * Converts FieldMappingDictionary to and from Parcels as a version int (id 1), a typed list of
 * entries (id 2) and a string (id 3). readFromParcel decodes the list with
 * FieldMappingDictionary.Entry.CREATOR, so each entry and its own nested content are read within
 * this object's bounds. The Creator overrides delegate to the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.FieldMappingDictionary;

import java.util.ArrayList;

public class FieldMappingDictionaryCreator implements Parcelable.Creator {
    public static void writeToParcel(FieldMappingDictionary fieldMappingDictionary, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, fieldMappingDictionary.getVersionCode());
        // The list is written as typed items under id 2, and the reader below expects Entry
        // elements for that id.
        SafeParcelWriter.writeTypedList(parcel, 2, fieldMappingDictionary.KJ(), false);
        SafeParcelWriter.writeString(parcel, 3, fieldMappingDictionary.KK(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * If ids 2 or 3 are absent, the dictionary is built with a null list or a null name rather
     * than failing.
     */
    public FieldMappingDictionary readFromParcel(Parcel parcel) {
        String name = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // Raw ArrayList because createTypedList's result is passed straight to the constructor.
        ArrayList entries = null;
        // Fields are keyed by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    entries = SafeParcelReader.createTypedList(parcel, header, FieldMappingDictionary.Entry.CREATOR);
                    break;
                case 3:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Argument order matches ids 1, 2, 3.
            return new FieldMappingDictionary(versionCode, entries, name);
        }
        // Reached only when the position ended beyond end.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Elements start as null; a negative size throws NegativeArraySizeException.
     */
    public FieldMappingDictionary[] createArray(int size) {
        return new FieldMappingDictionary[size];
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
