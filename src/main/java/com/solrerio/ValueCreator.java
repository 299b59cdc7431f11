/*
 * Moves Value objects across a Parcel in safe-parcel form, covering eight fields plus the version
 * at 1000: an int format, a boolean, a float, a string, a Bundle, and int, float and byte arrays.
 * fromParcel keeps one local per field, with null, 0 or false as defaults, and passes all nine
 * values to the Value constructor. write emits the same ids inside one object header.
 */
package com.solrerio;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Value;

public class ValueCreator implements Parcelable.Creator {
    public Value fromParcel(Parcel out) {
        // Each of these locals keeps its default if its field is missing, so the constructor may
        // receive 0, false, 0.0f or null.
        int format = 0;
        boolean flag = false;
        float f = 0.0f;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        String str = null;
        Bundle bundle = null;
        int[] intArray = null;
        float[] floatArray = null;
        byte[] byteArray = null;
        int version = 0;
        // Ids 1 to 8 and 1000 are handled and anything else is skipped; each pass consumes one
        // header plus its payload.
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    format = SafeParcelReader.readInt(out, readInt);
                    break;
                case 2:
                    flag = SafeParcelReader.readBoolean(out, readInt);
                    break;
                case 3:
                    f = SafeParcelReader.readFloat(out, readInt);
                    break;
                case 4:
                    str = SafeParcelReader.createString(out, readInt);
                    break;
                case 5:
                    bundle = SafeParcelReader.createBundle(out, readInt);
                    break;
                case 6:
                    intArray = SafeParcelReader.createIntArray(out, readInt);
                    break;
                case 7:
                    floatArray = SafeParcelReader.createFloatArray(out, readInt);
                    break;
                case 8:
                    byteArray = SafeParcelReader.createByteArray(out, readInt);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(out, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(out, readInt);
                    break;
            }
        }
        // Reaching the end bound exactly means no field overran the object; otherwise
        // ParseException is thrown.
        if (out.dataPosition() == safeParcelFieldId) {
            return new Value(version, format, flag, f, str, bundle, intArray, floatArray, byteArray);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public Value[] createArray(int size) {
        return new Value[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Static writer; the object header opened here is closed only after all nine fields are
     * written.
     */
    public static void write(Value dest, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, dest.getFormat());
        SafeParcelWriter.writeBoolean(parcel, 2, dest.Mx());
        SafeParcelWriter.writeFloat(parcel, 3, dest.Ms());
        SafeParcelWriter.writeString(parcel, 4, dest.Mz(), false);
        SafeParcelWriter.writeBundle(parcel, 5, dest.MA(), false);
        SafeParcelWriter.writeIntArray(parcel, 6, dest.MB(), false);
        SafeParcelWriter.writeFloatArray(parcel, 7, dest.MC(), false);
        // Field 1000 is written before field 8. The reader dispatches by id rather than by
        // position, so this order still reads back into the right locals.
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.writeByteArray(parcel, 8, dest.MD(), false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
