/*
 * Converts AutocompletePredictionEntity.SubstringEntity values to and from a tagged-field parcel
 * format. It writes an int under id 1, a length under id 2 and the version code under id 1000. All
 * three are ints, so any field missing from a parcel simply reads as 0.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.AutocompletePredictionEntity.SubstringEntity;

public class SubstringEntityCreator implements Parcelable.Creator {
    public static void writeSubstring(SubstringEntity substringEntity, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // Qv goes under id 1 and mLength under id 2. The reader maps them back to the
        // constructor's second and third arguments.
        SafeParcelWriter.writeInt(out, 1, substringEntity.Qv);
        SafeParcelWriter.writeInt(out, 2, substringEntity.mLength);
        SafeParcelWriter.writeInt(out, 1000, substringEntity.aZL);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public SubstringEntity parseSubstring(Parcel in) {
        int length = 0;
        // end bounds the loop below. Each field read must finish at or before it.
        int end = SafeParcelReader.validateObjectHeader(in);
        int intField1 = 0;
        int versionCode = 0;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    length = SafeParcelReader.readInt(in, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    // Unknown ids are skipped by their header size, so they do not stop the
                    // remaining fields from being read.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // The version code comes first, then id 1, then id 2. For example, a parcel holding only
        // id 2 = 4 yields SubstringEntity(0, 0, 4).
        if (in.dataPosition() == end) {
            return new SubstringEntity(versionCode, intField1, length);
        }
        // Only a read past end reaches this throw. Exact arrival at end returns above.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseSubstring(parcel);
    }

    /**
     * Elements start as null.
     */
    public SubstringEntity[] newSubstringArray(int size) {
        return new SubstringEntity[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newSubstringArray(size);
    }
}
