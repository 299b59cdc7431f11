/*
 * Converts Field objects to and from SafeParcel form: a name string as field 1, an int format as
 * field 2, a nullable Boolean as field 3 and a version as field 1000. createField handles each
 * field header by id and skips unknown ids. It confirms that the read ended exactly at the
 * object's end before constructing the Field.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Field;

public class FieldCreator implements Parcelable.Creator {
    public static void writeToParcel(Field field, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, field.getName(), false);
        SafeParcelWriter.writeInt(parcel, 2, field.getFormat());
        // Uses the boxed Boolean writer, so the value may be null. The reader pairs it with
        // readBooleanObject.
        SafeParcelWriter.writeBooleanObject(parcel, 3, field.Mq(), false);
        SafeParcelWriter.writeInt(parcel, 1000, field.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public Field createField(Parcel parcel) {
        // Boxed so that an absent field 3 reaches the constructor as null rather than false.
        Boolean field3 = null;
        int format = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int versionCode = 0;
        // Fields are read by their ids until the end of the object is reached.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    format = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // An overrun past end, for example from a header claiming more bytes than the object
        // holds, falls through to the ParseException below.
        if (parcel.dataPosition() == end) {
            return new Field(versionCode, name, format, field3);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createField(parcel);
    }

    public Field[] newFieldArray(int size) {
        return new Field[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newFieldArray(size);
    }
}
