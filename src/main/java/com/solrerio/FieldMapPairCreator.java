/*
 * Converts FieldMappingDictionary.FieldMapPair to and from Parcels as a version int (id 1), a
 * string key (id 2) and a nested FastJsonResponse.Field (id 3). writeToParcel writes the field
 * through writeParcelable with the caller's flags. readFromParcel rebuilds it with the Field's
 * CREATOR, so a pair's bytes contain the complete field object. The Creator overrides forward to
 * the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.FieldMappingDictionary;

public class FieldMapPairCreator implements Parcelable.Creator {
    /**
     * The nested Field is written inside this pair's header, so the pair's end offset covers the
     * field's bytes too.
     */
    public static void writeToParcel(FieldMappingDictionary.FieldMapPair fieldMapPair, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, fieldMapPair.versionCode);
        SafeParcelWriter.writeString(parcel, 2, fieldMapPair.bfF, false);
        SafeParcelWriter.writeParcelable(parcel, 3, fieldMapPair.bfG, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * A pair missing id 3 is still built, with a null field; a missing key gives a null key.
     */
    public FieldMappingDictionary.FieldMapPair readFromParcel(Parcel parcel) {
        FastJsonResponse.Field field = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String key = null;
        // Fields are keyed by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    key = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // The Field is read within this field's bytes via
                    // FastJsonResponse.Field.CREATOR.
                    field = SafeParcelReader.createParcelable(parcel, header, FastJsonResponse.Field.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new FieldMappingDictionary.FieldMapPair(versionCode, key, field);
        }
        // Reached only when reading left the position beyond end.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Elements start as null; a negative size throws NegativeArraySizeException.
     */
    public FieldMappingDictionary.FieldMapPair[] createArray(int size) {
        return new FieldMappingDictionary.FieldMapPair[size];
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
