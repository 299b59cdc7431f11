/*
 * Converts StringToIntConverter to and from Parcels as a version int (id 1) and a typed list of
 * StringToIntConverter.Entry items (id 2). writeToParcel wraps both in an object header.
 * readFromParcel reads tagged fields to the header's end, decodes the list with Entry.CREATOR and
 * constructs the converter. The Creator overrides forward to these methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;

import java.util.ArrayList;

public class StringToIntConverterCreator implements Parcelable.Creator {
    public static void writeToParcel(StringToIntConverter stringToIntConverter, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, stringToIntConverter.getVersionCode());
        // The list is written as typed items under id 2, matching the Entry.CREATOR used by the
        // reader.
        SafeParcelWriter.writeTypedList(parcel, 2, stringToIntConverter.Kt(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * If id 2 is missing, the converter is built with a null list; any id other than 1 or 2 is
     * skipped.
     */
    public StringToIntConverter readFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ArrayList entries = null;
        // Fields are keyed by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    entries = SafeParcelReader.createTypedList(parcel, header, StringToIntConverter.Entry.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Argument order matches ids 1 and 2.
            return new StringToIntConverter(versionCode, entries);
        }
        // Reached only when the loop exits with the position beyond end.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Elements start as null; a negative size throws NegativeArraySizeException.
     */
    public StringToIntConverter[] createArray(int size) {
        return new StringToIntConverter[size];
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
