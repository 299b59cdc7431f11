/*
 * Writes and reads RawDataSet objects in the SafeParcel layout using their public fields: two ints
 * as fields 1 and 2, a typed list of RawDataPoint as field 3, a boolean as field 4 and the version
 * as field 1000. createRawDataSet reads the fields by id up to the object's end and rebuilds each
 * list element through RawDataPoint.CREATOR. It rejects the input if reading ran past the end.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.RawDataSet;

import java.util.ArrayList;

public class RawDataSetCreator implements Parcelable.Creator {
    public static void writeToParcel(RawDataSet rawDataSet, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, rawDataSet.bkA);
        SafeParcelWriter.writeInt(parcel, 2, rawDataSet.bkC);
        // Each RawDataPoint in the list is written by its own writeToParcel, so its layout is
        // defined apart from this object's fields.
        SafeParcelWriter.writeTypedList(parcel, 3, rawDataSet.bkD, false);
        SafeParcelWriter.writeBoolean(parcel, 4, rawDataSet.big);
        SafeParcelWriter.writeInt(parcel, 1000, rawDataSet.aZL);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public RawDataSet createRawDataSet(Parcel parcel) {
        boolean field4 = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Null when field 3 is absent, and the constructor receives it as is.
        ArrayList dataPoints = null;
        int field2 = 0;
        int field1 = 0;
        int versionCode = 0;
        // Fields are read by their ids until the end of the object is reached.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    dataPoints = SafeParcelReader.createTypedList(parcel, header, RawDataPoint.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Skipping uses the size in the header, so extra ids from a writer with more
                    // fields do not break this reader.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Example: an object with only field 4 set to true gives RawDataSet(0, 0, 0, null, true).
        if (parcel.dataPosition() == end) {
            return new RawDataSet(versionCode, field1, field2, dataPoints, field4);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRawDataSet(parcel);
    }

    public RawDataSet[] newRawDataSetArray(int size) {
        return new RawDataSet[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newRawDataSetArray(size);
    }
}
