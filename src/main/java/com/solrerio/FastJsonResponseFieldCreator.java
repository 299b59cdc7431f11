/*
 * Converts FastJsonResponse.Field to and from Android Parcels as id-tagged SafeParcel fields.
 * writeToParcel writes nine fields, ids 1 to 9, inside an object header and passes flags down to
 * the nested converter at id 9. readFromParcel reads tagged fields until the end offset from
 * validateObjectHeader and then constructs the Field. The Parcelable.Creator overrides only
 * delegate to the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.ConverterWrapper;
import com.google.android.gms.common.server.response.FastJsonResponse;

public class FastJsonResponseFieldCreator implements Parcelable.Creator {
    /**
     * The reader pairs each id with the same type used here: readBoolean for ids 3 and 5,
     * createString for 6 and 8, and createParcelable for 9. Changing a field's type therefore
     * means changing both methods together.
     */
    public static void writeToParcel(FastJsonResponse.Field field, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, field.getVersionCode());
        SafeParcelWriter.writeInt(parcel, 2, field.Ku());
        SafeParcelWriter.writeBoolean(parcel, 3, field.Kz());
        SafeParcelWriter.writeInt(parcel, 4, field.Kv());
        SafeParcelWriter.writeBoolean(parcel, 5, field.KA());
        SafeParcelWriter.writeString(parcel, 6, field.KB(), false);
        SafeParcelWriter.writeInt(parcel, 7, field.KC());
        SafeParcelWriter.writeString(parcel, 8, field.KE(), false);
        SafeParcelWriter.writeParcelable(parcel, 9, field.KG(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Absent ids leave defaults: 0 for the ints, false for the booleans, and null for both strings
     * and the converter.
     */
    public FastJsonResponse.Field readFromParcel(Parcel parcel) {
        ConverterWrapper converterWrapper = null;
        int intField7 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField8 = null;
        String stringField6 = null;
        boolean booleanField5 = false;
        int intField4 = 0;
        boolean booleanField3 = false;
        int intField2 = 0;
        int versionCode = 0;
        // Fields are keyed by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    booleanField3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    booleanField5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    intField7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    // The nested value is decoded by ConverterWrapper.CREATOR from within this
                    // field; if id 9 is missing, the converter stays null.
                    converterWrapper = SafeParcelReader.createParcelable(parcel, header, ConverterWrapper.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Constructor arguments run in id order 1 through 9, which keeps this call aligned
            // with the switch cases above.
            return new FastJsonResponse.Field<>(versionCode, intField2, booleanField3, intField4, booleanField5,
                    stringField6, intField7, stringField8, converterWrapper);
        }
        // Reached only when reading stopped with the position past end.
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Elements start as null; a negative size throws NegativeArraySizeException.
     */
    public FastJsonResponse.Field[] createArray(int size) {
        return new FastJsonResponse.Field[size];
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
