/*
 * Converts FavaDiagnosticsEntity to and from Parcels as three id-tagged fields: a version int (1),
 * a string (2) and an int (3). writeToParcel wraps them in an object header, readFromParcel reads
 * tagged fields up to the header's end and rebuilds the entity, and the Creator overrides forward
 * to these two.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
    /**
     * The start offset from beginObjectHeader must go to finishObjectHeader after the last write,
     * so fields are added only between those calls.
     */
    public static void writeToParcel(FavaDiagnosticsEntity favaDiagnosticsEntity, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, favaDiagnosticsEntity.aZL);
        SafeParcelWriter.writeString(parcel, 2, favaDiagnosticsEntity.bfj, false);
        SafeParcelWriter.writeInt(parcel, 3, favaDiagnosticsEntity.bfk);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Absent ids leave versionCode and intValue at 0 and stringValue null. For example, a parcel
     * with only id 2 yields an entity whose version and int are both 0.
     */
    public FavaDiagnosticsEntity readFromParcel(Parcel parcel) {
        int intValue = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        int versionCode = 0;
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
        // Only an exact match with end counts as a well-formed read; overreads throw SafeParcelReader.ParseException.
        if (parcel.dataPosition() == end) {
            // Constructor arguments follow id order 1, 2, 3.
            return new FavaDiagnosticsEntity(versionCode, stringValue, intValue);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Elements start as null; a negative size throws NegativeArraySizeException.
     */
    public FavaDiagnosticsEntity[] createArray(int size) {
        return new FavaDiagnosticsEntity[size];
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
