/*
 * Writes and reads DataType objects in the SafeParcel layout: a name string as field 1, a typed
 * list of Field objects as field 2 and a version int as field 1000. createDataType reads fields by
 * id up to the header's end and rebuilds the Field entries through Field.CREATOR. It checks that
 * it stopped exactly at that end before building the DataType.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.ArrayList;

public class DataTypeCreator implements Parcelable.Creator {
    public static void writeToParcel(DataType dataType, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, dataType.getName(), false);
        // Written as a typed list so that the reader can rebuild each element with Field.CREATOR,
        // with no class loader needed.
        SafeParcelWriter.writeTypedList(parcel, 2, dataType.Ml(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dataType.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public DataType createDataType(Parcel parcel) {
        // Stays null, not empty, if field 2 is absent, and the DataType constructor receives that
        // null.
        ArrayList fields = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String name = null;
        // Fields are read by their ids until the end of the object is reached.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    fields = SafeParcelReader.createTypedList(parcel, header, Field.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A position beyond end means a field's size ran past the object. That case is reported as
        // ParseException rather than returned.
        if (parcel.dataPosition() == end) {
            return new DataType(versionCode, name, fields);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createDataType(parcel);
    }

    public DataType[] newDataTypeArray(int size) {
        return new DataType[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newDataTypeArray(size);
    }
}
